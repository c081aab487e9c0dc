/*
 * Handles the give-up button of the load error dialog by finishing the activity that hosts the
 * grid screen, which it reaches through the dialog's task.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3503308.view.CListGridImgTxtView;

final class GridImgTxtFinishListener implements DialogInterface.OnClickListener 
	{
	    private GridImgTxtErrorDialog dialog;
	    GridImgTxtFinishListener(GridImgTxtErrorDialog errorDialog)
	    {
	    	dialog=errorDialog;
	    }
	    public final void onClick(DialogInterface dialogInterface, int which)
	    {
	    	    CListGridImgTxtView.getActivity(dialog.task.gridView).finish();
	    }
		
		

	}
