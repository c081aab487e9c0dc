package unnamed;

import android.app.AlertDialog;

import cn.zhui.client3503308.view.CListGalleryView;

/**
 * Posted to the handler after a fetch exception. It shows a dialog with the error message offering
 * retry or cancel.
 */
final class GalleryFetchErrorTask implements Runnable {
	final GalleryFetchTask task;
	private Exception error;

	GalleryFetchErrorTask(GalleryFetchTask task, Exception error) {
		this.task = task;
		this.error = error;
	}

	public final void run() {
		try {
			(new android.app.AlertDialog.Builder(
					CListGalleryView.getActivity(this.task.galleryView))).setIcon(0x7f0200a8).setTitle(
					0x7f070028)
					.setMessage(this.error.getMessage())
					.setPositiveButton(0x7f070027,
							new GalleryRetryListener(this))
					.setNegativeButton(0x7f070029,
							new GalleryCancelListener(this)).show();
		} catch (Exception e) {

		}
	}
}
