/*
 * Handles a tap on a text row: it records the row's action as the gallery's selected action, then
 * reloads the gallery view.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3503308.view.CListGalleryView;

final class GalleryTextClickListener implements View.OnClickListener {
	private GalleryTextAdapter adapter;
	private ActionItem item;

	GalleryTextClickListener(GalleryTextAdapter adapter, ActionItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	public final void onClick(View v) {
		CListGalleryView.setSelectedAction(this.adapter.galleryView,this.item);
		CListGalleryView.reload(this.adapter.galleryView);
	}
}
