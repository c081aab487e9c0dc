/*
 * On click, calls the MySendMessage's send listener and then hides the soft keyboard for its input
 * view. With no listener set, the click does nothing at all.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3503308.component.MySendMessage;

public final class SendMessageClickListener implements View.OnClickListener {
	private MySendMessage message;

	public SendMessageClickListener(MySendMessage message) {
		this.message = message;
	}

    @Override
    public final void onClick(View view) {
      if (MySendMessage.getOnSendListener(this.message) != null)
      {
        MySendMessage.getOnSendListener(this.message).onSend();
        MySendMessage.getInputMethodManager(this.message).hideSoftInputFromWindow(MySendMessage.getInputView(this.message).getWindowToken(), 0);
      }
		}
}
