/*
 * Forwards clicks on its view to the map screen's helper through handleClick and does nothing
 * else.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3503308.view.CListGMapView;

public final class MapOpenClickListener implements View.OnClickListener
{
	private CListGMapView view;
	
	public MapOpenClickListener(CListGMapView view)
	{
		this.view = view;
	}
	
	public void onClick(View source)
	{
		view.mapHelper.handleClick();
	}

}
