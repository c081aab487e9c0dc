package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import cn.zhui.client3503308.main;

final class UpdateOpenClickListener implements
		DialogInterface.OnClickListener {
	private UpdateDialogRunnable updateInfo;

	UpdateOpenClickListener(UpdateDialogRunnable paramUpdateDialogRunnable) {
		this.updateInfo = paramUpdateDialogRunnable;
	}

	/**
	 * The notice id and check date are saved whichever case applies, so the same notice is
	 * recorded as seen.
	 */
	public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
		main.getSettings(this.updateInfo.activity).put("NotifyLastID",
		  updateInfo.notifyId);
		main.getSettings(this.updateInfo.activity)
				.put("NotifyLastCheckDate", updateInfo.checkDate);
		// A browser view intent is started only when there is a URL to open.
		if (!this.updateInfo.downloadUrl.equals("")) {
			Intent localIntent = new Intent("android.intent.action.VIEW",
					Uri.parse(this.updateInfo.downloadUrl));
			this.updateInfo.activity
					.startActivity(localIntent);
		}
	}
}
