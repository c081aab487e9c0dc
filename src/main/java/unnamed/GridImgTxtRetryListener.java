/*
 * Handles the retry button of the load error dialog. It shows the grid screen's progress dialog
 * again and starts the screen's load task on a new thread.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3503308.view.CListGridImgTxtView;

final class GridImgTxtRetryListener implements DialogInterface.OnClickListener 
	{
		
	    private GridImgTxtErrorDialog dialog;
	    GridImgTxtRetryListener(GridImgTxtErrorDialog errorDialog)
	    {
	    	dialog=errorDialog;
	    }
	    public final void onClick(DialogInterface dialogInterface, int which) {
	    	CListGridImgTxtView.getProgressDialog(dialog.task.gridView).show();
	        new Thread(CListGridImgTxtView.getLoadTask(dialog.task.gridView)).start();
	    }			
	}
