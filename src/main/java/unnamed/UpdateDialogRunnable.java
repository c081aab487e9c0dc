package unnamed;

import android.app.AlertDialog;

import cn.zhui.client3503308.main;

public final class UpdateDialogRunnable implements Runnable {
	final main activity;
	final String checkDate;
	final String downloadUrl;
	private String message;
	final String notifyId;

	public UpdateDialogRunnable(main paramMain, String paramString1,
			String paramString2, String paramString3, String paramString4) {
		this.activity = paramMain;
		this.downloadUrl = paramString1;
		this.message = paramString2;
		this.notifyId = paramString3;
		this.checkDate = paramString4;
	}

	/**
	 * An empty download URL switches both button labels to the alternate pair.
	 */
	public final void run() {
		String str1 = this.activity.getString(2131165269);
		String str2 = this.activity.getString(2131165270);
		if (this.downloadUrl.equals("")) {
			str1 = this.activity.getString(2131165271);
			str2 = this.activity.getString(2131165272);
		}
		new AlertDialog.Builder(this.activity)
				.setIcon(2130837672)
				.setTitle(2131165248)
				.setMessage(this.message)
				.setPositiveButton(str1, new UpdateOpenClickListener(this))
				.setNegativeButton(str2, new UpdateCancelClickListener(this)).show();
	}
}
