/*
 * Retry button of the fetch error dialog: it shows the gallery's progress dialog again, which the
 * fetch task dismisses when it ends, and starts the fetch task on a new thread.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

import cn.zhui.client3503308.view.CListGalleryView;

final class GalleryRetryListener implements OnClickListener {
	private GalleryFetchErrorTask parent;

	GalleryRetryListener(GalleryFetchErrorTask parent) {
		this.parent = parent;
	}

	public final void onClick(DialogInterface dialog, int which) {
		CListGalleryView.getProgressDialog(this.parent.task.galleryView).show();
		new Thread(CListGalleryView.getFetchTask(this.parent.task.galleryView)).start();
	}

}
