package cn.zhui.client3503308.component;

import android.content.Context;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import unnamed.MyRangeDecrementListener;
import unnamed.MyRangeIncrementListener;
import unnamed.MyRangeTextWatcher;

/** A stepper: −, the value (1..min(max, 99999), at most 5 digits) and +; a listener hears changes. */
public class MyRange extends LinearLayout {
	/** Hears the stepper's value. */
	public interface OnChangeListener {
		void onValueChanged(int value);
	}

	private final EditText editText;
	private final int max;
	private OnChangeListener onChangeListener;

	public MyRange(Context context, int value, int max) {
		super(context);
		this.max = max;
		editText = new EditText(context);
		editText.setId(cn.zhui.client3503308.R.id.range_value);
		editText.setInputType(InputType.TYPE_CLASS_NUMBER);
		editText.setText(String.valueOf(value));
		editText.addTextChangedListener(new MyRangeTextWatcher(this));
		addView(button(context, "−", cn.zhui.client3503308.R.id.range_minus, new MyRangeDecrementListener(this)));
		addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		addView(button(context, "+", cn.zhui.client3503308.R.id.range_plus, new MyRangeIncrementListener(this)));
	}

	private static Button button(Context context, String text, int id, OnClickListener listener) {
		Button button = new Button(context);
		button.setText(text);
		button.setId(id);
		button.setOnClickListener(listener);
		return button;
	}

	public int getValue() {
		try {
			return Integer.parseInt(editText.getText().toString());
		} catch (NumberFormatException e) {
			return 1;
		}
	}

	public void setOnChangeListener(OnChangeListener listener) {
		onChangeListener = listener;
	}

	public static EditText getEditText(MyRange range) {
		return range.editText;
	}

	public static int getMax(MyRange range) {
		return Math.min(range.max, 99999);
	}

	public static OnChangeListener getOnChangeListener(MyRange range) {
		return range.onChangeListener;
	}

	public static OnChangeListener getOnDecreaseListener(MyRange range) {
		return null;
	}

	public static OnChangeListener getOnIncreaseListener(MyRange range) {
		return null;
	}
}
