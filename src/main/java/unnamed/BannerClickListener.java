/*
 * Click handler for the detail page's banner: it launches the view's banner action item from the
 * bind task's activity, with no extra argument.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3503308.view.CommodityDetailPageView;

final class BannerClickListener implements View.OnClickListener
{
    private DetailBindTask host;

    BannerClickListener(DetailBindTask host)
    {
    	this.host = host;
    }

    @Override
    public final void onClick(View view)
    {
        ActionLauncher.launch(host.activity, CommodityDetailPageView.getBannerItem(host.view), null);
    }
}
