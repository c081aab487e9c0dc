/*
 * Builds a numeric stepper of two buttons around a number box and clamps what the box holds to
 * 1..max whenever it is read. The button and text listeners are separate classes. They reach this
 * object's box, max and listeners through the static accessors at the end.
 */
package cn.zhui.client3503308.component;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import unnamed.MyRangeDecrementListener;
import unnamed.MyRangeIncrementListener;
import unnamed.MyRangeTextWatcher;

/** A count from 1 to min(max, 99999): "−" and "+" buttons around a box of at most five digits. */
public class MyRange extends LinearLayout {
	/** Told of each new value typed or stepped to. */
	public interface OnValueChangeListener {
		void onValueChanged(int value);
	}

	private final EditText editText;
	/**
	 * Upper bound used by getValue; setMax keeps it within 1..99999.
	 */
	private int max = 99999;
	private OnValueChangeListener onChangeListener, onDecreaseListener, onIncreaseListener;

	public MyRange(Context context) {
		this(context, null);
	}

	public MyRange(Context context, AttributeSet attrs) {
		super(context, attrs);
		Button minus = new Button(context);
		minus.setText("−");
		minus.setId(cn.zhui.client3503308.R.id.range_minus);
		minus.setOnClickListener(new MyRangeDecrementListener(this));
		editText = new EditText(context);
		editText.setId(cn.zhui.client3503308.R.id.range_value);
		editText.setInputType(InputType.TYPE_CLASS_NUMBER);
		editText.setText("1");
		editText.addTextChangedListener(new MyRangeTextWatcher(this));
		Button plus = new Button(context);
		plus.setText("+");
		plus.setId(cn.zhui.client3503308.R.id.range_plus);
		plus.setOnClickListener(new MyRangeIncrementListener(this));
		addView(minus);
		// Zero width with weight 1 gives the box all the width the two buttons leave.
		addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		addView(plus);
	}

	/** A stepper at value, kept within 1..max. */
	public MyRange(Context context, int value, int max) {
		this(context, null);
		// setMax runs first, so the text set after it shows value as given and is clamped only
		// when read: value 0 with max 10 shows "0" but getValue returns 1.
		setMax(max);
		editText.setText(String.valueOf(value));
	}

	/** The count shown, 1 when the box holds none. */
	public int getValue() {
		try {
			// Clamps any parsed number: with max 20, "35" gives 20 and "0" gives 1. An empty or
			// non-numeric box, or a number too long for an int, throws and falls back to 1.
			return Math.max(1, Math.min(max, Integer.parseInt(editText.getText().toString())));
		} catch (NumberFormatException e) {
			return 1;
		}
	}

	public void setMax(int max) {
		// Example: setMax(0) gives 1 and setMax(250000) gives 99999.
		this.max = Math.max(1, Math.min(99999, max));
		// Rewrites the box with its clamped value, so a shown count above the new max drops to it;
		// setting the text also fires the box's text watcher.
		editText.setText(String.valueOf(getValue()));
	}

	public void setOnChangeListener(OnValueChangeListener listener) {
		onChangeListener = listener;
	}

	public static EditText getEditText(MyRange range) {
		return range.editText;
	}

	public static int getMax(MyRange range) {
		return range.max;
	}

	public static OnValueChangeListener getOnChangeListener(MyRange range) {
		return range.onChangeListener;
	}

	public static OnValueChangeListener getOnDecreaseListener(MyRange range) {
		return range.onDecreaseListener;
	}

	public static OnValueChangeListener getOnIncreaseListener(MyRange range) {
		return range.onIncreaseListener;
	}
}
