/*
 * Reacts to gallery selection changes: the activity's sliding layout takes touches only while the
 * first item is selected, and the next page is requested when the selection reaches the end of the
 * loaded pages.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;

import cn.zhui.client3503308.view.CListGalleryView;

public final class GalleryItemSelectListener implements OnItemSelectedListener {
	
	private CListGalleryView galleryView;
	private GalleryContent content;

	public GalleryItemSelectListener(CListGalleryView galleryView, GalleryContent content) {
		this.galleryView = galleryView;
		this.content = content;
	}

	@Override
	public final void onItemSelected(AdapterView parent, View view,
			int position, long id) {
		if(position == 0){
			CListGalleryView.getActivity(galleryView).slideLayout.setTouchable(true);
		}else{
			CListGalleryView.getActivity(galleryView).slideLayout.setTouchable(false);
		}
		// load the next page once the last item of the loaded pages is selected
		if(content.items.size()*CListGalleryView.getPage(galleryView)-1 == position){
			if(CListGalleryView.getPage(galleryView) < CListGalleryView.getPageCount(galleryView)){
				// The loading check keeps repeated selections from starting a second fetch, and
				// reset is cleared so the loader appends.
				if(!CListGalleryView.isLoading(galleryView)){
					CListGalleryView.setReset(galleryView, false);
					CListGalleryView.nextPage(galleryView);
					new Thread(CListGalleryView.getFetchTask(galleryView)).start();
				}
			}
		}
	}

	@Override
	public final void onNothingSelected(AdapterView parent) {
	}

}
