/*
 * Retry button of the load error dialog. It shows the loading dialog again and starts the view's
 * load task on a new thread.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3503308.view.CommodityDetailPageView;

final class DetailLoadRetryListener implements android.content.DialogInterface.OnClickListener
{
	private LoadErrorDialog host;

    DetailLoadRetryListener(LoadErrorDialog host)
    {
    	this.host = host;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        CommodityDetailPageView.getLoadingDialog(host.host.view).show();
        (new Thread(CommodityDetailPageView.getLoadTask(host.host.view))).start();
    }
}
