/*
 * Shows an alert on the UI thread with the load exception's message and two buttons. Retry
 * restarts the screen's load task, and give up finishes the activity. Any exception while building
 * or showing the dialog is swallowed.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client3503308.R;
import cn.zhui.client3503308.view.CListGridImgTxtView;

final class GridImgTxtErrorDialog implements Runnable 
	{
	    private Exception error;
	    /**
	     * Read by both button listeners to reach the grid screen.
	     */
	    final FetchListTask task;
	    GridImgTxtErrorDialog(FetchListTask listTask,Exception exception)
	    {
	    	task=listTask;
	    	error=exception;
	    }
		public final void run()
		{
			try
			{
			new AlertDialog.Builder(CListGridImgTxtView.getActivity(task.gridView)).setIcon(R.drawable.alert_dialog_icon)
					            .setTitle(R.string.tip_get_list_failure)
					            .setMessage(error.getMessage())
					            .setPositiveButton(R.string.btn_retry_loaddata,new GridImgTxtRetryListener(this))
					            .setNegativeButton(R.string.btn_giveup_loaddata, new GridImgTxtFinishListener(this))
					            .show();
			}
			catch(Exception e){}
		
		}
		
	}
