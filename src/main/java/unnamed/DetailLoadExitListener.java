/*
 * Negative button of the load error dialog. It closes the detail page by finishing its activity,
 * which it reaches through the dialog's load task.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3503308.view.CommodityDetailPageView;

final class DetailLoadExitListener implements android.content.DialogInterface.OnClickListener
{
	private LoadErrorDialog host;

	DetailLoadExitListener(LoadErrorDialog host)
    {
		this.host = host;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
    	CommodityDetailPageView.getActivity(host.host.view).finish();
    }
}
