/*
 * Click handler for the thumbnail section that launches the view's thumb action item from the bind
 * task's activity.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3503308.view.CommodityDetailPageView;

final class ThumbSectionClickListener implements View.OnClickListener
{
	private DetailBindTask host;

	ThumbSectionClickListener(DetailBindTask host)
    {
    	this.host = host;
    }

    @Override
    public final void onClick(View view)
    {
        ActionLauncher.launch(host.activity, CommodityDetailPageView.getThumbItem(host.view), null);
    }
}
