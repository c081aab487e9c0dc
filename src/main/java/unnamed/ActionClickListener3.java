package unnamed;

import android.view.View;

import cn.zhui.client3503308.view.CListGMapView;

/**
 * Forwards the tap to mapHelper.handleClick.
 */
public final class ActionClickListener3 implements View.OnClickListener
{
	private CListGMapView view;
	
	public ActionClickListener3(CListGMapView view)
	{
		this.view = view;
	}
	
	public void onClick(View source)
	{
		view.mapHelper.handleClick();
	}

}
