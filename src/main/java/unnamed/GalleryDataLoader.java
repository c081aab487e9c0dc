/*
 * Merges the page just fetched into the gallery view's lists and refreshes the on-screen adapter.
 * A reset clears both the banner item list and the image list; otherwise trailing loading entries
 * are dropped before appending. New GridItem entries go to the item list, or, only when the page
 * has no items, ImageItem entries go to the image list. The first page installs a fresh adapter
 * and later pages notify the existing one. The content is then bound to the activity and the
 * loading flag is cleared so another page may be requested.
 */
package unnamed;

import cn.zhui.client3503308.view.CListGalleryView;

import java.util.ArrayList;

public final class GalleryDataLoader implements Runnable {

	private CListGalleryView galleryView;

	public GalleryDataLoader(CListGalleryView galleryView) {
		this.galleryView = galleryView;
	}

	@Override
	public final void run() {
		// Reset is set by a thumbnail click and cleared before paging, which separates replacing
		// the lists from appending to them.
		if(CListGalleryView.isReset(galleryView)){
			CListGalleryView.getItems(galleryView).clear();
			CListGalleryView.getImages(galleryView).clear();
		}else{
			if(CListGalleryView.getItems(galleryView).size() > 0){
				// A LoadingBannerItem at the end is removed before new items are appended; with
				// one page in total the adapter is repointed and notified right away.
				if(CListGalleryView.getItems(galleryView).get(CListGalleryView.getItems(galleryView).size()-1) instanceof LoadingBannerItem){
					CListGalleryView.getItems(galleryView).remove(CListGalleryView.getItems(galleryView).size()-1);
					if(CListGalleryView.getPageCount(galleryView) == 1){
						GalleryBannerAdapter adapter = (GalleryBannerAdapter)CListGalleryView.getGallery(galleryView).getAdapter();
						adapter.items = CListGalleryView.getItems(galleryView);
						adapter.notifyDataSetChanged();
					}
				}
			}
			if(CListGalleryView.getImages(galleryView).size() > 0){
				if(CListGalleryView.getImages(galleryView).get(CListGalleryView.getImages(galleryView).size()-1) instanceof LoadingThumbItem){
					CListGalleryView.getImages(galleryView).remove(CListGalleryView.getImages(galleryView).size()-1);
					if(CListGalleryView.getPageCount(galleryView) == 1){
						GalleryThumbAdapter adapter = (GalleryThumbAdapter)CListGalleryView.getGallery(galleryView).getAdapter();
						adapter.items = CListGalleryView.getImages(galleryView);
						adapter.notifyDataSetChanged();
					}
				}
			}
		}
		// The lists are checked after any reset, so a reset or first load initialises navigation
		// while a later page only updates it.
		if(CListGalleryView.getItems(galleryView).size() > 0 || CListGalleryView.getImages(galleryView).size() > 0){
			CListGalleryView.updateNavigation(galleryView,CListGalleryView.getContent(galleryView).navigation);
		}else{
			galleryView.initNavigation(CListGalleryView.getContent(galleryView).navigation);
		}
		if(CListGalleryView.getContent(galleryView).items.size() > 0){
			for(GridItem item : (ArrayList<GridItem>)CListGalleryView.getContent(galleryView).items){
				CListGalleryView.getItems(galleryView).add(item);
			}
			int tCount = CListGalleryView.getContent(galleryView).pageInfo.total;
			CListGalleryView.getPage(galleryView);
			// Any exception while repointing the existing adapter is discarded; the list has
			// already been extended by then.
			if(CListGalleryView.getPage(galleryView) > 1){
				try{
					GalleryBannerAdapter adapter = (GalleryBannerAdapter)CListGalleryView.getGallery(galleryView).getAdapter();
					adapter.items = CListGalleryView.getItems(galleryView);
					adapter.notifyDataSetChanged();
				}catch(Exception e){
					
				}
			}else{
				CListGalleryView.getGallery(galleryView).setAdapter(new GalleryBannerAdapter(galleryView, CListGalleryView.getActivity(galleryView)));
			}
		}else if(CListGalleryView.getContent(galleryView).images.size() > 0){
			for(ImageItem item : (ArrayList<ImageItem>)CListGalleryView.getContent(galleryView).images){
				CListGalleryView.getImages(galleryView).add(item);
			}
			int tCount = CListGalleryView.getContent(galleryView).pageInfo.total;
			CListGalleryView.getPage(galleryView);
			if(CListGalleryView.getPage(galleryView) > 1){
				try{
					GalleryThumbAdapter adapter = (GalleryThumbAdapter)CListGalleryView.getGallery(galleryView).getAdapter();
					adapter.items = CListGalleryView.getImages(galleryView);
					adapter.notifyDataSetChanged();
				}catch(Exception e){
					
				}
			}else{
				CListGalleryView.getGallery(galleryView).setAdapter(new GalleryThumbAdapter(galleryView, CListGalleryView.getActivity(galleryView)));
			}
		}
		CListGalleryView.getActivity(galleryView).bindContent(CListGalleryView.getContent(galleryView));
		// Clearing the flag lets GalleryItemSelectListener start the next page fetch.
		CListGalleryView.setLoading(galleryView,false);
	}

}
