/*
 * Closes the download dialog without starting anything; the download listener passed to the
 * constructor is not kept.
 */
package unnamed;

import android.content.DialogInterface;
import android.webkit.DownloadListener;

/** Leaves a page's download link alone. */
final class DownloadCancelClickListener implements DialogInterface.OnClickListener {
	DownloadCancelClickListener(DownloadListener owner) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
