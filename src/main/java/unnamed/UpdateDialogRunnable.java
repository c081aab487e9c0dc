/*
 * Shows a notice dialog with a server message and, when a download URL is present, offers to open
 * it. An empty URL switches the button labels to OK and close. In both cases the positive button
 * goes to UpdateOpenClickListener, which records the notice id and check date, and the negative
 * button goes to UpdateCancelClickListener.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client3503308.R;
import cn.zhui.client3503308.main;

public final class UpdateDialogRunnable implements Runnable {
	final main activity;
	final String checkDate;
	final String downloadUrl;
	private String message;
	final String notifyId;

	public UpdateDialogRunnable(main activity, String downloadUrl,
			String message, String notifyId, String checkDate) {
		this.activity = activity;
		this.downloadUrl = downloadUrl;
		this.message = message;
		this.notifyId = notifyId;
		this.checkDate = checkDate;
	}

	public final void run() {
		String positiveLabel = this.activity.getString(R.string.notice_download);
		String negativeLabel = this.activity.getString(R.string.notice_later);
		if (this.downloadUrl.equals("")) {
			positiveLabel = this.activity.getString(R.string.notice_ok);
			negativeLabel = this.activity.getString(R.string.notice_close);
		}
		new AlertDialog.Builder(this.activity)
				.setIcon(R.drawable.alert_dialog_icon)
				.setTitle(R.string.notice_title)
				.setMessage(this.message)
				.setPositiveButton(positiveLabel, new UpdateOpenClickListener(this))
				.setNegativeButton(negativeLabel, new UpdateCancelClickListener(this)).show();
	}
}
