/*
 * Click handler for the promo panel that launches the view's promo action item from the bind
 * task's activity.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3503308.view.CommodityDetailPageView;

final class PromoClickListener implements View.OnClickListener
{
	private DetailBindTask host;

    PromoClickListener(DetailBindTask host)
    {
    	this.host = host;
    }

    @Override
    public final void onClick(View view)
    {
        ActionLauncher.launch(host.activity, CommodityDetailPageView.getPromoItem(host.view), null);
    }
}
