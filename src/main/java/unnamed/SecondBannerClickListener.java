/*
 * Click handler for the second banner that launches the view's second banner action item from the
 * bind task's activity.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3503308.view.CommodityDetailPageView;

final class SecondBannerClickListener implements View.OnClickListener
{
	private DetailBindTask host;

    SecondBannerClickListener(DetailBindTask host)
    {
    	this.host = host;
    }

    @Override
    public final void onClick(View view)
    {
        ActionLauncher.launch(host.activity, CommodityDetailPageView.getSecondBannerItem(host.view), null);
    }
}
