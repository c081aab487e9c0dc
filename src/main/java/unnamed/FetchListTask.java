/*
 * Runs one page load for an image-and-text grid screen off the UI thread. It marks the screen as
 * loading, then fetches the list with the screen's request, page number and extra parameters. It
 * stores the result back on the screen and clears the first-load flag. An unsuccessful result is
 * posted to the UI thread as a GridImgTxtFailureRunnable, and a successful one goes to the
 * screen's list update. Any exception dismisses the progress dialog, clears the loading flag and
 * posts an error dialog that offers a retry.
 */
package unnamed;

import cn.zhui.client3503308.view.CListGridImgTxtView;

/* 异步加载信息列表线程 */
public final class FetchListTask implements Runnable
	{

	/**
	 * Read by GridImgTxtFailureRunnable and GridImgTxtErrorDialog, which post back through this task.
	 */
	final CListGridImgTxtView gridView;
	public FetchListTask(CListGridImgTxtView view)
	{
		gridView = view;
	}

	public final void run()
	{
		CListGridImgTxtView.setLoading(gridView, true);
		try
		{
			CListGridImgTxtView.setResult(gridView, ApiClient.loadList(CListGridImgTxtView.getActivity(gridView), CListGridImgTxtView.getRequest(gridView), "", CListGridImgTxtView.getPageNumber(gridView), 0, CListGridImgTxtView.getExtraParams(gridView)));
			CListGridImgTxtView.setFirstLoad(gridView, false);
			if(!CListGridImgTxtView.getResult(gridView).result.success)
			{
				ActionResult2 result=CListGridImgTxtView.getResult(gridView).result;
				String title=CListGridImgTxtView.getResult(gridView).result.message;
				// 向UI线程提交数据
				CListGridImgTxtView.getHandler(gridView).post(new GridImgTxtFailureRunnable(this,result,title));
			}
			else
			{
				CListGridImgTxtView.postListUpdate(gridView);
			}
		}
		catch(Exception e)
		{
			CListGridImgTxtView.getProgressDialog(gridView).dismiss();
			CListGridImgTxtView.setLoading(gridView, false);

			// 如果异常被抛出则弹出一个错误对话框
			CListGridImgTxtView.getHandler(gridView).post(new GridImgTxtErrorDialog(this, e));
		}
	}

	}
