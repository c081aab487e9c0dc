/*
 * Launches the action of a tapped gallery item through ActionLauncher. It uses the item's first
 * action flagged as default, or its first action when none is flagged, so with actions [a,
 * b(default)] it launches b. Taps on a position beyond the item list, or on items without actions,
 * do nothing.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.zhui.client3503308.view.CListGalleryView;

public final class GalleryItemClickListener implements AdapterView.OnItemClickListener
{
	private CListGalleryView gallery;
	
	public GalleryItemClickListener(CListGalleryView view)
	{
		gallery = view;
	}
	
	public void onItemClick(AdapterView parent, View view, int position, long id)
	{
		ActionItem action = null;
		if(CListGalleryView.getItems(gallery).size()>0 && CListGalleryView.getItems(gallery).size()>position){
			GridItem item = (GridItem)CListGalleryView.getItems(gallery).get(position);
			if(item.actions!=null && item.actions.size()>0){
				action = (ActionItem)item.actions.get(0);
				for(int i=0;i<item.actions.size();i++){
					
					if(((ActionItem)item.actions.get(i)).isDefault){
						
						action=((ActionItem)item.actions.get(i));
						break;
					}
				}
				if(action != null)
					ActionLauncher.launch(CListGalleryView.getActivity(gallery), action, null);
					
				return ;
			}			
		}
		
		
	}
}
