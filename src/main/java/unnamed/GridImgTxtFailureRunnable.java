/*
 * Runs on the UI thread after a load returns an unsuccessful result, and hands that result to the
 * grid screen's showActionResult together with the screen's activity so it can be shown to the
 * user.
 */
package unnamed;

import cn.zhui.client3503308.view.CListGridImgTxtView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

final class GridImgTxtFailureRunnable implements Runnable 
	{
	    private FetchListTask task;
	    private ActionResult2 result;
	    private String title;
	    
	    GridImgTxtFailureRunnable(FetchListTask listTask,ActionResult2 status,String text)
	    {
	    	task=listTask;
	    	result=status;
	    	title=text;
	    }

		public final void run() {
			task.gridView.showActionResult(CListGridImgTxtView.getActivity(task.gridView), result);

			ArrayList<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("text", title);
			list.add(map);
		}
		
	}
