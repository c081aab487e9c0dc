package unnamed;

import android.os.AsyncTask;

import cn.zhui.client3503308.BaseActivity;
import cn.zhui.client3503308.R;
import cn.zhui.client3503308.view.WeShopDetailPageView;

/**
 * Loads an item's detail ("&itemId=N") and shows it on the activity's item page; the detail shown
 * before (null on the first load) stays when the load fails. The dialog, if any, is closed after.
 */
public final class DetailLoadTask extends AsyncTask<Object, Object, ItemDetail> {
	private final BaseActivity activity;
	private final LoadingDialog dialog;
	private final String param;

	public DetailLoadTask(BaseActivity activity, ItemDetail shown, LoadingDialog dialog, String param) {
		this.activity = activity;
		this.dialog = dialog;
		this.param = param;
	}

	@Override
	protected ItemDetail doInBackground(Object... none) {
		try {
			return ApiClient.loadItemDetail(activity, param);
		} catch (Exception e) {
			// Any exception becomes null, which onPostExecute reports as a general error.
			return null;
		}
	}

	@Override
	protected void onPostExecute(ItemDetail loaded) {
		// The dialog is closed first, whatever the outcome.
		if (dialog != null)
			dialog.dismiss();
		// Three outcomes: no answer, a failed status with the server's message, or the detail
		// bound to the page.
		if (loaded == null)
			ActionLauncher.showMessage(activity, activity.getString(R.string.global_result_error), null);
		else if (!loaded.status.success)
			ActionLauncher.showMessage(activity, loaded.status.message, null);
		else
			WeShopDetailPageView.bind(WeShopDetailPageView.of(activity), loaded);
	}
}
