/*
 * Lays out a chat input row: a weighted text box and a send button. The button's click listener is
 * a separate class that reaches this row's listener, the keyboard service and the input view
 * through the static accessors. getText and setMessage read and replace what is typed.
 */
package cn.zhui.client3503308.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import cn.zhui.client3503308.R;
import unnamed.SendMessageClickListener;

/** A chat's input: the text and a send button that tells its listener. */
public class MySendMessage extends LinearLayout {
	/** Told when the send button is tapped. */
	public interface OnSendListener {
		void onSend();
	}

	private EditText input;
	private OnSendListener onSendListener;

	public MySendMessage(Context context, AttributeSet attrs) {
		super(context, attrs);
		input = new EditText(context);
		input.setId(R.id.message_input_text);
		// Zero width with weight 1 gives the box all the width the button leaves.
		addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		Button send = new Button(context);
		send.setId(R.id.message_send);
		send.setText(R.string.message_send);
		send.setOnClickListener(new SendMessageClickListener(this));
		addView(send);
	}

	public void setOnSendListener(OnSendListener listener) {
		onSendListener = listener;
	}

	public static OnSendListener getOnSendListener(MySendMessage m) {
		return m.onSendListener;
	}

	public static InputMethodManager getInputMethodManager(MySendMessage m) {
		// Looked up from the view's context on each call; the cast matches the object the input
		// method service returns.
		return (InputMethodManager) m.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
	}

	public static View getInputView(MySendMessage m) {
		return m.input;
	}

	public String getText() {
		return input.getText().toString();
	}

	public void setMessage(String text) {
		input.setText(text);
	}
}
