/*
 * Forwards each touch on its view to the map screen's helper through handleTouch, then returns
 * false so the touch is not consumed.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client3503308.view.CListGMapView;

public final class ActionTouchListener implements View.OnTouchListener
{
	private CListGMapView view;
	
	public ActionTouchListener(CListGMapView view)
	{
		this.view = view;
	}
	
	public boolean onTouch(View source, MotionEvent event)
	{
		view.mapHelper.handleTouch();
		return false;
	}

}
