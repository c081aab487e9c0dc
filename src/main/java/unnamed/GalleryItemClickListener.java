package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.zhui.client3503308.view.CListGalleryView;

/**
 * A tap launches the item's default action, or its first action when none is marked default.
 */
public final class GalleryItemClickListener implements AdapterView.OnItemClickListener
{
	private CListGalleryView gallery;
	
	public GalleryItemClickListener(CListGalleryView view)
	{
		gallery = view;
	}
	
	public void onItemClick(AdapterView parent, View view, int position, long id)
	{
		ActionItem ai = null;
		// This bounds check skips positions past the end of the list.
		if(CListGalleryView.getItems(gallery).size()>0 && CListGalleryView.getItems(gallery).size()>position){
			GridItem pi = (GridItem)CListGalleryView.getItems(gallery).get(position);
			if(pi.actions!=null && pi.actions.size()>0){
				ai = (ActionItem)pi.actions.get(0);
				for(int k=0;k<pi.actions.size();k++){
					
					// The first action marked default wins, and later default actions are ignored.
					if(((ActionItem)pi.actions.get(k)).isDefault){
						
						ai=((ActionItem)pi.actions.get(k));
						break;
					}
				}
				if(ai != null)
					ActionLauncher.launch(CListGalleryView.getActivity(gallery), ai, null);
					
				return ;
			}			
		}
		
		
	}
}
