/*
 * Callback2 that answers onAction by reloading the gallery view it was built with, through the
 * static CListGalleryView.reload.
 */
package unnamed;

import cn.zhui.client3503308.view.CListGalleryView;

public final class GalleryActionListener implements Callback2 {
	
	private CListGalleryView galleryView;

	public GalleryActionListener(CListGalleryView galleryView) {
		this.galleryView = galleryView;
	}

	@Override
	public final void onAction() {
		CListGalleryView.reload(galleryView);
	}

}
