/*
 * Fetches the friend-dynamic list in the background and, on success, either opens it in a new
 * BaseActivity or embeds a WeShopFriendDynamicView into a given container. A loading dialog is
 * shown as soon as the task is constructed and is dismissed when the result arrives. Failures are
 * reported through ActionLauncher.showMessage.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.zhui.client3503308.BaseActivity;
import cn.zhui.client3503308.R;
import cn.zhui.client3503308.component.LayoutRelative;
import cn.zhui.client3503308.view.WeShopFriendDynamicView;

public final class FriendDynamicLoadTask extends AsyncTask {

	private Context context;
	private ActionItem actionItem;
	/**
	 * Zero starts the page, one starts it for a result, and any negative value embeds the view
	 * instead; other positive values build the intent but start nothing.
	 */
	private int launchMode;
	private InnerItem innerItem;
	private FriendDynamicList dynamicList;
	private LoadingDialog progressDialog;
	private Intent launchIntent;
	private LayoutRelative container;
	private RelativeLayout.LayoutParams layoutParams;	

	public FriendDynamicLoadTask(Context context, ActionItem actionItem,
			int launchMode, InnerItem innerItem, LayoutRelative container,
			RelativeLayout.LayoutParams layoutParams) {
		this.context = context;
		this.actionItem = actionItem;
		this.launchMode = launchMode;
		this.innerItem = innerItem;
		this.container = container;
		this.layoutParams = layoutParams;
		// Shown in the constructor, so the dialog appears before execute is called.
		progressDialog = LoadingDialog.create(context);
		progressDialog.show();
	}

	private FriendDynamicList fetchDynamicList() {
		try {
			dynamicList = ApiClient.getFriendDynamicList(context, 1, 20);
		} catch (Exception e) {
			// On an exception the dialog is dismissed here and the method returns the field, still
			// null from construction.
			e.printStackTrace();
			progressDialog.dismiss();
		}
		return dynamicList;
	}
	
	@Override
	protected Object doInBackground(Object params[]) {
		return fetchDynamicList();
	}

	@Override
	protected void onPostExecute(Object object) {
		FriendDynamicList friendDynamicList = (FriendDynamicList) object;
		// Reads the field, which holds the same list returned from doInBackground.
		if (dynamicList != null) {
			if (dynamicList.result.success) {
				if (launchMode >= 0) {
					launchIntent = new Intent(context, BaseActivity.class);
					launchIntent.putExtra("FriendDynamicList", dynamicList);
					launchIntent.putExtra("ActionItem", actionItem);
					launchIntent.putExtra("ZID", actionItem.type);
					launchIntent.putExtra("ActionID", actionItem.actionId);
					launchIntent.putExtra("SourceID", actionItem.sourceId);
					launchIntent.putExtra("ActionParam", actionItem.actionParam);
					launchIntent.putExtra("InnerItem", innerItem);
					// setFlags replaces any flags rather than adding to them, and is skipped when
					// the action keeps history.
					if (!actionItem.keepHistory)
						launchIntent
								.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
					if (launchMode == 0)
						context.startActivity(launchIntent);
					else if (launchMode == 1)
						((Activity) context).startActivityForResult(
								launchIntent,
								ActionLauncher.REQUEST_PAGE);
				} else {
					// The context must be a BaseActivity on this path, and an Activity on the
					// launch-for-result and message paths.
					WeShopFriendDynamicView weShopFriendDynamicView = new WeShopFriendDynamicView(context);
					weShopFriendDynamicView.setLayoutParams(layoutParams);
					weShopFriendDynamicView.bind((BaseActivity)context, dynamicList);
					container.addView(weShopFriendDynamicView);
				}
			} else {
				ActionLauncher.showMessage((Activity) context,
						dynamicList.result.message, dynamicList.result);
			}
		} else {
			ActionLauncher.showMessage((Activity) context,
					context.getString(R.string.unknow_error), null);
		}
		// Runs on every outcome; on the exception path the dialog was already dismissed once.
		progressDialog.dismiss();
		super.onPostExecute(friendDynamicList);
	}

}
