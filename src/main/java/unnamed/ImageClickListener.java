/*
 * Reloads the grid screen for a tapped image. It resets to page one, sets the request's target id
 * to the image's id, and marks the load as a refresh so the old lists are cleared. It then shows
 * the progress dialog and runs the load task on a new thread.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3503308.view.CListGridImgTxtView;

final class ImageClickListener implements View.OnClickListener 
	{
		private ImageItem image;
	    private ImageAdapter adapter;
	    ImageClickListener(ImageAdapter adapter,ImageItem image)
	    {
	    	this.adapter=adapter;
	    	this.image=image;
	    }
	    public final void onClick(View v)
		{
		    CListGridImgTxtView.setPageNumber(adapter.gridView, 1);
	    	CListGridImgTxtView.getRequest(adapter.gridView).targetId = image.id;
	    	CListGridImgTxtView.setRefresh(adapter.gridView, true);
			CListGridImgTxtView.getProgressDialog(adapter.gridView).show();

			new Thread(CListGridImgTxtView.getLoadTask(adapter.gridView)).start();	       
		}
		
		
	}
