package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/** Opens a page's download link in the browser once the user agreed. */
final class DownloadConfirmClickListener implements DialogInterface.OnClickListener {
	private final String url;

	DownloadConfirmClickListener(DownloadListener owner, String url) {
		this.url = url;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		((Dialog) dialog).getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
