/*
 * Posted by GalleryFetchTask when loading throws, it opens a dialog with the exception message.
 * The retry button is handled by GalleryRetryListener and the close button by
 * GalleryCancelListener; any exception while building the dialog is discarded.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client3503308.R;
import cn.zhui.client3503308.view.CListGalleryView;

final class GalleryFetchErrorTask implements Runnable {
	final GalleryFetchTask task;
	private Exception error;

	GalleryFetchErrorTask(GalleryFetchTask task, Exception error) {
		this.task = task;
		this.error = error;
	}

	public final void run() {
		try {
			(new AlertDialog.Builder(
					CListGalleryView.getActivity(this.task.galleryView))).setIcon(R.drawable.alert_dialog_icon).setTitle(
					R.string.dialog_title)
					.setMessage(this.error.getMessage())
					.setPositiveButton(R.string.button_retry,
							new GalleryRetryListener(this))
					.setNegativeButton(R.string.content_close,
							new GalleryCancelListener(this)).show();
		} catch (Exception e) {

		}
	}
}
