/*
 * Handles a tap on a tab's text. It first selects this tab on the grid screen, then asks the
 * screen to reload its tab content.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3503308.view.CListGridImgTxtView;

final class TabClickListener implements View.OnClickListener 
	{
	    private ActionItem tab;
	    private TabAdapter adapter;
	    
	    TabClickListener(TabAdapter adapter,ActionItem tab)
	    {
	    	this.adapter=adapter;
	    	this.tab=tab;
	    }
		public final void onClick(View v) {
			CListGridImgTxtView.selectTab(adapter.gridView, tab);
			CListGridImgTxtView.reloadTab(adapter.gridView);
		}
		
		
	}
