/*
 * Opens the album screen for the main image. It passes the view's full image URL array as piclist
 * and sets the isExtends flag to true.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3503308.AlbumActivity;
import cn.zhui.client3503308.view.CommodityDetailPageView;

final class MainImageClickListener implements View.OnClickListener
{
	private DetailBindTask host;

	MainImageClickListener(DetailBindTask host)
    {
    	this.host = host;
    }

    @Override
    public final void onClick(View view)
    {
        Intent intent = new Intent(CommodityDetailPageView.getActivity(host.view), AlbumActivity.class);
        intent.putExtra("isExtends", true);
        intent.putExtra("piclist", CommodityDetailPageView.getImageUrls(host.view));
        CommodityDetailPageView.getActivity(host.view).startActivity(intent);
    }
}
