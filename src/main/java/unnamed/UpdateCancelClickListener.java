package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3503308.main;

/** Closes the notice and records it as seen, so it is not shown again. */
final class UpdateCancelClickListener implements DialogInterface.OnClickListener {
	private final UpdateDialogRunnable updateInfo;

	UpdateCancelClickListener(UpdateDialogRunnable updateInfo) {
		this.updateInfo = updateInfo;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The notice id and the check date are written together, and both come from the dialog
		// runnable.
		main.getSettings(updateInfo.activity).put("NotifyLastID", updateInfo.notifyId);
		main.getSettings(updateInfo.activity).put("NotifyLastCheckDate", updateInfo.checkDate);
	}
}
