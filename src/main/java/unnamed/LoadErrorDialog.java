/*
 * Runs on the UI thread after a failed detail load and shows an alert with the exception message,
 * a retry button and a close button. Both button listeners reach the page through this object's
 * host load task.
 */
package unnamed;

import cn.zhui.client3503308.R;
import cn.zhui.client3503308.view.CommodityDetailPageView;

final class LoadErrorDialog implements Runnable
{
    final CommodityDetailLoadTask host;
	private Exception error;

    LoadErrorDialog(CommodityDetailLoadTask host, Exception error)
    {
        this.host = host;
    	this.error = error;
    }

    @Override
    public final void run()
    {
        // Exceptions while building or showing the dialog are only printed.
        try
        {
            (new android.app.AlertDialog.Builder(CommodityDetailPageView.getActivity(host.view))).setIcon(R.drawable.alert_dialog_icon).setTitle(R.string.dialog_title).setMessage(error.getMessage()).setPositiveButton(R.string.button_retry, new DetailLoadRetryListener(this)).setNegativeButton(R.string.content_close, new DetailLoadExitListener(this)).show();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }
}
