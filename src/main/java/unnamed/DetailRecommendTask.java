/*
 * In the background, reloads the item detail using the action parameter of the product that the
 * activity's detail page shows. Only on a successful status does it replace that page's related
 * items; an exception or a failed status leaves the page unchanged.
 */
package unnamed;

import android.os.AsyncTask;

import cn.zhui.client3503308.BaseActivity;
import cn.zhui.client3503308.view.WeShopDetailPageView;

/** Fetches the related items recommended with the activity's item again and shows them on its page. */
public final class DetailRecommendTask extends AsyncTask<Object, Object, ItemDetail> {
	private final BaseActivity activity;

	public DetailRecommendTask(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	protected ItemDetail doInBackground(Object... none) {
		try {
			return ApiClient.loadItemDetail(activity, WeShopDetailPageView.getProductAction(WeShopDetailPageView.of(activity)).actionParam);
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	protected void onPostExecute(ItemDetail loaded) {
		// A null result means doInBackground caught an exception.
		if (loaded != null && loaded.status.success)
			WeShopDetailPageView.showRelated(WeShopDetailPageView.of(activity), loaded.relatedItems);
	}
}
