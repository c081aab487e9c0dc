/*
 * Starts a new query from a tapped thumbnail. It goes back to page 1, writes the item's param into
 * the shared action item's actionParam, and sets reset so GalleryDataLoader clears the lists. It
 * then shows a fresh progress dialog and starts the fetch on a new thread.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3503308.view.CListGalleryView;

final class GalleryThumbClickListener implements View.OnClickListener {
	private GalleryThumbAdapter adapter;
	private ImageItem item;

	GalleryThumbClickListener(GalleryThumbAdapter adapter, ImageItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	public final void onClick(View view) {
		CListGalleryView.setPage(this.adapter.galleryView,1);
		CListGalleryView.getActionItem(this.adapter.galleryView).actionParam = this.item.param;
		CListGalleryView.setReset(this.adapter.galleryView,true);
		CListGalleryView.setProgressDialog(this.adapter.galleryView,LoadingDialog.create(view
				.getContext()));
		CListGalleryView.getProgressDialog(this.adapter.galleryView).show();
		new Thread(CListGalleryView.getFetchTask(this.adapter.galleryView)).start();
	}
}
