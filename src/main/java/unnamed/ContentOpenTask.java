/*
 * Loads one content page in the background and then shows it, either by starting BaseActivity with
 * the loaded result or by building a detail view inside a given container. The constructor shows a
 * loading dialog at once. doInBackground calls loadContent, which stores the page in the result
 * field. onPostExecute reads that field, picks the display path from mode and item.viewType, and
 * dismisses the dialog. The same viewType values pick both the loader call and the embedded view
 * class, so the two switches must change together.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.DisplayMetrics;
import android.widget.RelativeLayout;

import cn.zhui.client3503308.BaseActivity;
import cn.zhui.client3503308.R;
import cn.zhui.client3503308.component.LayoutRelative;
import cn.zhui.client3503308.view.CommodityDetailPageView;
import cn.zhui.client3503308.view.ContentShowView;
import cn.zhui.client3503308.view.PersonDetailPageView;
import cn.zhui.client3503308.view.WeiboDetailPageView;

public final class ContentOpenTask extends AsyncTask {
	private Context context;
	private ActionItem item;
	/**
	 * A mode of 0 starts the page activity, 1 starts it for a result, and any negative value
	 * embeds a view into container instead.
	 */
	private int mode;
	private InnerItem innerItem;
	private LayoutRelative container;
	private RelativeLayout.LayoutParams layoutParams;
	private String param;
	private LoadingDialog progressDialog;
	private Intent intent;
	/**
	 * Written by loadContent on the worker thread and read on the UI thread in onPostExecute; it
	 * stays null when loading throws.
	 */
	private ContentResult result;

	protected final Object doInBackground(Object[] params) {
		return loadContent();
	}
	
	@Override
	protected final void onPostExecute(Object result) {
		// The parameter is not used. A null field means loadContent failed, and the generic error
		// string is shown instead.
		if(this.result!=null){
			if(this.result.result.success){
				// Both launch cases pass the same extras; mode 1 differs only in calling
				// startActivityForResult with ActionLauncher.REQUEST_PAGE, which needs context to
				// be an Activity. A non-negative mode other than 0 or 1 builds the intent but
				// starts nothing.
				if(this.mode>=0){
					intent=new Intent(context,BaseActivity.class);

					switch (mode) {
					case 0:
						intent.putExtra("HtmlPageInfo", this.result);
						intent.putExtra("ActionItem", item);
						intent.putExtra("ZID", item.type);
						intent.putExtra("ActionID",item.actionId);
						intent.putExtra("SourceID",item.sourceId);
						intent.putExtra("ActionParam", item.actionParam);
						intent.putExtra("InnerItem", innerItem);
						// When keepHistory is false, FLAG_ACTIVITY_NO_HISTORY keeps the opened
						// page out of the back stack once the user leaves it.
						if(!item.keepHistory)
							intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
						context.startActivity(intent);
						break;

					case 1:
						intent.putExtra("HtmlPageInfo", this.result);
						intent.putExtra("ActionItem", item);
						intent.putExtra("ZID", item.type);
						intent.putExtra("ActionID",item.actionId);
						intent.putExtra("SourceID",item.sourceId);
						intent.putExtra("ActionParam", item.actionParam);
						intent.putExtra("InnerItem", innerItem);
						if(!item.keepHistory)
							intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
						((Activity)context).startActivityForResult(intent, ActionLauncher.REQUEST_PAGE);
						break;
					}
				}else{
					// Every embedded view is sized with layoutParams and initialised with context
					// cast to BaseActivity, so this path needs a BaseActivity context; unknown
					// viewType values fall to ContentShowView.
					switch (item.viewType) {
					case 2:
					{
						CommodityDetailPageView detail=new CommodityDetailPageView(context);
						detail.setLayoutParams(layoutParams);
						detail.init(((BaseActivity)context), item, this.result);
						container.addView(detail);
					}
					break;

					case 3:
					{

						WeiboDetailPageView detail=new WeiboDetailPageView(context);
						detail.setLayoutParams(layoutParams);
						detail.init(((BaseActivity)context), item, this.result);
						container.addView(detail);
					}
					break;
					case 301:
					{

						PersonDetailPageView detail=new PersonDetailPageView(context);
						detail.setLayoutParams(layoutParams);
						detail.init(((BaseActivity)context), item, this.result);
						container.addView(detail);
					}
					break;
					case 0:
					default:
					{

						ContentShowView detail=new ContentShowView(context);
						detail.setLayoutParams(layoutParams);
						detail.init(((BaseActivity)context), item, this.result);
						container.addView(detail);
					}
					break;
					}
				}
			}else {
				ActionLauncher.showMessage((Activity)context, this.result.result.message, this.result.result);
			}
		}else {
			ActionLauncher.showMessage((Activity)context, context.getString(R.string.global_result_error), null);
		}
		// Runs after whichever branch ran, success or failure, so the dialog opened in the
		// constructor gets closed.
		progressDialog.dismiss();
		super.onPostExecute(result);
	}

	public ContentOpenTask(Context context,ActionItem item, String param, int mode, InnerItem innerItem, LayoutRelative container, RelativeLayout.LayoutParams layoutParams){
		this.context=context;
		this.item=item;
		this.mode=mode;
		this.innerItem=innerItem;
		this.container=container;
		this.layoutParams=layoutParams;
		this.param=param;
		// The dialog is shown during construction, before execute, so the task should be
		// constructed on the UI thread.
		progressDialog=LoadingDialog.create(context);
		progressDialog.show();
	}

	/**
	 * Social page types 3 and 301 and commodity type 2 request a fixed width of 200 with an empty
	 * source id. The default passes the real sourceId, the stored NoOptimize flag and a width from
	 * the screen. The request parameter is item.actionParam with param appended as plain string
	 * concatenation.
	 */
	private ContentResult loadContent() {
		try {
			switch (item.viewType) {
			case 3:
			case 301:
				result=ApiClient.loadSocialPage(context, item.type, item.actionId, "", item.actionParam+param,1,0,"","",200,item,true);
				break;
			case 2:
				result=ApiClient.loadPage(context, item.type, item.actionId, "", item.actionParam+param,1,0,"","",200,item,true);
				break;
			case 0:
			default:
				DisplayMetrics dm=new DisplayMetrics();
				((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(dm);
				// 40 pixels are taken from the screen width, so 1080 gives 1040; a zero result, as
				// when widthPixels is exactly 40, falls back to 280.
				int width=dm.widthPixels-40;
				if(width==0)width=280;
				// Read from the htmlshow preferences; 0 when the key has never been written.
				int noOptimize = context.getSharedPreferences("htmlshow",Context.MODE_PRIVATE).getInt("NoOptimize", 0);
				result=ApiClient.loadPage(context, item.type, item.actionId, item.sourceId, item.actionParam+param,1,noOptimize,"","",width,item,false);
				break;
			}
		} catch (Exception e) {
			// The failure is only printed. result keeps its previous value, null for a fresh task,
			// and onPostExecute then reports the generic error.
			e.printStackTrace();
		}
		return result;
	}
}
