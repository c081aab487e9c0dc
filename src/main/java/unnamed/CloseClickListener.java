/*
 * Closes the given map screen by calling its finish method whenever the view this listener is
 * attached to is clicked.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3503308.view.CListGMapView;

public final class CloseClickListener implements View.OnClickListener
{
	private CListGMapView view;
	
	public CloseClickListener(CListGMapView view)
	{
		this.view = view;
	}
	
	public void onClick(View source)
	{
		view.finish();
	}

}
