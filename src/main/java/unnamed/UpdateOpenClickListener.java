/*
 * Handles the positive button of the notice dialog. It stores the notice id and check date in the
 * activity's settings under NotifyLastID and NotifyLastCheckDate. Only if a download URL was given
 * does it open that URL with an ACTION_VIEW intent.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import cn.zhui.client3503308.main;

final class UpdateOpenClickListener implements
		DialogInterface.OnClickListener {
	private UpdateDialogRunnable updateDialog;

	UpdateOpenClickListener(UpdateDialogRunnable updateDialog) {
		this.updateDialog = updateDialog;
	}

	public final void onClick(DialogInterface dialog, int which) {
		// Recording happens before the URL check, so the plain OK button of a notice without a
		// download also stores the id and date.
		main.getSettings(this.updateDialog.activity).put("NotifyLastID",
		  updateDialog.notifyId);
		main.getSettings(this.updateDialog.activity)
				.put("NotifyLastCheckDate", updateDialog.checkDate);
		if (!this.updateDialog.downloadUrl.equals("")) {
			Intent intent = new Intent(Intent.ACTION_VIEW,
					Uri.parse(this.updateDialog.downloadUrl));
			this.updateDialog.activity
					.startActivity(intent);
		}
	}
}
