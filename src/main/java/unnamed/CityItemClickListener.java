/*
 * Handles a tap on a city row. Rows at or past the current level pick a city. Row 0 and row 1
 * below that level close the page instead. Below level 2 the sub-list is fetched on a background
 * thread by CitySelectTask. At level 2 or deeper, the tapped city is appended to the pre-city
 * chain and the whole chain goes back to the caller with result code 10000.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.zhui.client3503308.view.WeShopSelectCityView;

final class CityItemClickListener implements View.OnClickListener {

	final CityListAdapter adapter;
	final int position;
	
	CityItemClickListener(CityListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public final void onClick(View v) {
		WeShopSelectCityView.getProgressDialog(adapter.view).show();
		// Rows with an index below the level are the chain rows that CitySelectTask puts ahead of
		// each sub-list. For example, at level 2 a tap on row 2 or later picks a city, while rows
		// 0 and 1 only close the page.
		if (position >= WeShopSelectCityView.getLevel(adapter.view)) {
			if (WeShopSelectCityView.getLevel(adapter.view) < 2) {
				// CitySelectTask dismisses the progress dialog when the sub-list has come.
				(new Thread(new CitySelectTask(this))).start();
				// Returning here skips the dismiss at the end, so the dialog stays up while the
				// worker runs.
				return;
			} else {
				WeShopSelectCityView.getPreCities(adapter.view).add(((City)adapter.cities.get(position)));
				// 返回已选择的城市
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				bundle.putParcelableArrayList("preCity", WeShopSelectCityView.getPreCities(adapter.view));
				intent.putExtras(bundle);
				// Code 10000 is the result that CitySelectResultListener passes up and then
				// finishes on, so each earlier list page closes in turn.
				WeShopSelectCityView.getActivity(adapter.view).setResult(10000, intent);
				WeShopSelectCityView.getActivity(adapter.view).finish();
			}
		} else if (position == 1) {
			WeShopSelectCityView.getActivity(adapter.view).finish();
		} else if (position == 0) {
			if (WeShopSelectCityView.getLevel(adapter.view) == 2) {
				// 在二级列表中关闭当前页面时设置结果为取消
				WeShopSelectCityView.getActivity(adapter.view).setResult(10001);
			}
			WeShopSelectCityView.getActivity(adapter.view).finish();
		}
		WeShopSelectCityView.getProgressDialog(adapter.view).dismiss();
	}	
}
