/*
 * Opens the share screen with the page's action item, the product title and the first product
 * image URL.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3503308.ShareActivity;
import cn.zhui.client3503308.view.CommodityDetailPageView;

final class ShareClickListener implements View.OnClickListener
{
	private DetailBindTask host;

	ShareClickListener(DetailBindTask host)
    {
    	this.host = host;
    }

    @Override
    public final void onClick(final View view)
    {
        Intent intent = new Intent(CommodityDetailPageView.getActivity(host.view), ShareActivity.class);
        intent.putExtra("ActionItem", CommodityDetailPageView.getActionItem(host.view));
        intent.putExtra("Title", host.data.product.title);
        // An empty image array sends an empty string instead of indexing past the end.
        intent.putExtra("ImageURL", ((host.data.product.images.length > 0) ? host.data.product.images[0] : ""));
        CommodityDetailPageView.getActivity(host.view).startActivity(intent);
    }
}
