/*
 * Handles results from a city sub-list page started with REQUEST_PAGE and unwinds the chain. Code
 * 10000 passes the selection data up and closes this page. Code 10001 closes it without setting a
 * result. Any other code is ignored.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client3503308.view.WeShopSelectCityView;

public final class CitySelectResultListener implements ActivityResultCallback {

	private WeShopSelectCityView view;
	
	public CitySelectResultListener(WeShopSelectCityView view) {
		this.view = view;
	}
	
	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == ActionLauncher.REQUEST_PAGE && resultCode == 10000) {
			// 完成所有市级联动
			// 关闭现有所有市级列表页面
			WeShopSelectCityView.getActivity(view).setResult(10000, data);
			WeShopSelectCityView.getActivity(view).finish();
		} else if (requestCode == ActionLauncher.REQUEST_PAGE && resultCode == 10001) {
			// 取消选择市级列表
			// 关闭现有所有市级列表页面
			WeShopSelectCityView.getActivity(view).finish();
		}
	}
}
