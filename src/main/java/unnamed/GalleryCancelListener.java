/*
 * Close-button handler of the fetch error dialog: it finishes the activity that hosts the gallery,
 * reaching the view through the error task's fetch task.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

import cn.zhui.client3503308.view.CListGalleryView;

final class GalleryCancelListener implements OnClickListener {
	private GalleryFetchErrorTask parent;

	GalleryCancelListener(GalleryFetchErrorTask parent) {
		this.parent = parent;
	}

	public final void onClick(DialogInterface dialog, int which) {
		CListGalleryView.getActivity(this.parent.task.galleryView).finish();
	}

}
