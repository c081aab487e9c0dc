/*
 * Closes the options screen's progress dialog and shows an alert with the given text. Download
 * opens the URL with an ACTION_VIEW intent, so another app does the download; Later only closes
 * the alert.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import cn.zhui.client3503308.OptionListActivity;
import cn.zhui.client3503308.R;

/** A new version is out: shows what it is and offers its download. */
final class UpdateSuccessRunnable implements Runnable {
	private final UpdateCheckRunnable owner;
	private final String info;
	private final String url;

	UpdateSuccessRunnable(UpdateCheckRunnable owner, String info, String url) {
		this.owner = owner;
		this.info = info;
		this.url = url;
	}

	@Override
	public void run() {
		// Declared final so that the anonymous button listener can capture it.
		final OptionListActivity activity = owner.task.owner.activity;
		OptionListActivity.getProgressDialog(activity).dismiss();
		new AlertDialog.Builder(activity).setIcon(R.drawable.alert_dialog_icon).setTitle(R.string.notice_title)
				.setMessage(info).setPositiveButton(R.string.notice_download, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// If no installed app handles the URL, startActivity throws
						// ActivityNotFoundException.
						activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
					}
				}).setNegativeButton(R.string.notice_later, null).show();
	}
}
