/*
 * Reloadable that answers onRefresh by binding the gallery view's current content to its activity
 * again, without fetching anything.
 */
package unnamed;

import cn.zhui.client3503308.view.CListGalleryView;

public final class GalleryRefreshListener implements Reloadable {
	
	private CListGalleryView galleryView;

	public GalleryRefreshListener(CListGalleryView galleryView) {
		this.galleryView = galleryView;
	}

	@Override
	public final void onRefresh() {
		CListGalleryView.getActivity(galleryView).bindContent(CListGalleryView.getContent(galleryView));
	}

}
