/*
 * Fetches one page of gallery content on a worker thread, each caller starting it with new Thread.
 * It sets the loading flag, loads the list for the current action item, page and query, stores it
 * in the view and dismisses the progress dialog. An unsuccessful result is posted as
 * GalleryFetchResultTask and a successful one goes to showLoadedContent. An exception dismisses
 * the dialog, clears loading and posts GalleryFetchErrorTask.
 */
package unnamed;

import cn.zhui.client3503308.view.CListGalleryView;

public final class GalleryFetchTask implements Runnable{
	
	final CListGalleryView galleryView;

	public GalleryFetchTask(CListGalleryView galleryView) {
		this.galleryView = galleryView;
	}

	@Override
	public final void run() {
		CListGalleryView.setLoading(galleryView,true);
		try {
			CListGalleryView.setContent(galleryView,ApiClient.loadList(CListGalleryView.getActivity(galleryView), CListGalleryView.getActionItem(galleryView), "", CListGalleryView.getPage(galleryView), 0, CListGalleryView.getQuery(galleryView)));
			CListGalleryView.setFirstLoad(galleryView,false);
			CListGalleryView.getProgressDialog(galleryView).dismiss();
			if (!CListGalleryView.getContent(galleryView).result.success) {
				final ActionResult2 info = CListGalleryView.getContent(galleryView).result;
				final String text = CListGalleryView.getContent(galleryView).result.message;
				galleryView.handler.post(new GalleryFetchResultTask(this,info, text));
			} else {
				CListGalleryView.showLoadedContent(galleryView);
			}
		} catch (Exception e) {
			CListGalleryView.getProgressDialog(galleryView).dismiss();
			CListGalleryView.setLoading(galleryView,false);
			galleryView.handler.post(new GalleryFetchErrorTask(this, e));
		}
	}

}
