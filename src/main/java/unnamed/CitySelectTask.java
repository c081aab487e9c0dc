/*
 * Background job started by CityItemClickListener to open the next city level. It fetches the
 * sub-list for the tapped city. When sub-cities exist, it starts a page with action type 200005
 * that carries that list prefixed by the pre-city chain, the next level and a copy of the chain.
 * Otherwise it shows an error dialog on the UI thread. The progress dialog shown by the click is
 * dismissed on both the normal and the exception path.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;

import cn.zhui.client3503308.BaseActivity;
import cn.zhui.client3503308.R;
import cn.zhui.client3503308.view.WeShopSelectCityView;

import java.util.ArrayList;

final class CitySelectTask implements Runnable {

	private CityItemClickListener listener;
	
	CitySelectTask(CityItemClickListener listener) {
		this.listener = listener;
	}
	
	@Override
	public final void run() {
		try {
			// 选择的是市
			final CityListInfo info = ApiClient.getCityList(WeShopSelectCityView.getActivity(listener.adapter.view), ((City)listener.adapter.cities.get(listener.position)).id);
			if (!info.status.success) {
				// The dialogs are built on the UI thread; startActivityForResult below runs on the
				// worker thread.
				WeShopSelectCityView.getActivity(listener.adapter.view).runOnUiThread(new Runnable() { public void run() {
				new AlertDialog.Builder(WeShopSelectCityView.getActivity(listener.adapter.view)).setIcon(
						R.drawable.icon).setTitle(R.string.error).setMessage(info.status.message).setNeutralButton(R.string.button_ok, new CitySelectErrorListener(CitySelectTask.this)).show(); } });
			} else {
				// 获取下级列表成功
				if (info.hasSubCities) {
					// 找到下级城市(县城)
					(WeShopSelectCityView.getPreCities(listener.adapter.view)).add(listener.adapter.cities.get(listener.position));
					Intent intent = new Intent(WeShopSelectCityView.getActivity(listener.adapter.view), BaseActivity.class);
					Bundle bundle = new Bundle();
					// Putting the chain at index 0 makes the next page list the chosen ancestors
					// above the new cities.
					info.cities.addAll(0, WeShopSelectCityView.getPreCities(listener.adapter.view));
					bundle.putSerializable("cityListInfo", info);
					// The next page's level is one more than this page's level, so each deeper
					// page treats one more leading row as a chain row.
					bundle.putInt("level", WeShopSelectCityView.getLevel(listener.adapter.view) + 1);
					// A clone is stored because the next line removes the city just added from the
					// shared chain. That removal leaves the extra intact and returns the chain to
					// its earlier size, so a later tap on this page starts from the same
					// ancestors.
					bundle.putParcelableArrayList("preCity", (ArrayList)(WeShopSelectCityView.getPreCities(listener.adapter.view)).clone());
					(WeShopSelectCityView.getPreCities(listener.adapter.view)).remove(WeShopSelectCityView.getPreCities(listener.adapter.view).size() - 1);
					intent.putExtras(bundle);
					ActionItem action = new ActionItem();
					action.type = 200005;
					intent.putExtra("ActionItem", action);			
					// REQUEST_PAGE is the request code that CitySelectResultListener checks when
					// this page returns.
					WeShopSelectCityView.getActivity(listener.adapter.view).startActivityForResult(intent, ActionLauncher.REQUEST_PAGE);
				} else {
					// 没有找到下级城市
					WeShopSelectCityView.getActivity(listener.adapter.view).runOnUiThread(new Runnable() { public void run() {
					new AlertDialog.Builder(WeShopSelectCityView.getActivity(listener.adapter.view)).setIcon(
							R.drawable.icon).setTitle(R.string.error).setMessage(R.string.city_has_no_sub_error).setNeutralButton(R.string.button_ok, new CitySelectNoCityListener(CitySelectTask.this)).show(); } });
				}
			}
			WeShopSelectCityView.getProgressDialog(listener.adapter.view).dismiss();
		} catch (final Exception e) {
			// Dismissing first means a failure in the fetch or launch doesn't leave the progress
			// dialog on screen.
			WeShopSelectCityView.getProgressDialog(listener.adapter.view).dismiss();
			e.printStackTrace();
			WeShopSelectCityView.getActivity(listener.adapter.view).runOnUiThread(new Runnable() { public void run() {
			// String.valueOf turns a null exception message into the text "null" rather than
			// passing null to setMessage.
			new AlertDialog.Builder(WeShopSelectCityView.getActivity(listener.adapter.view)).setIcon(
					R.drawable.icon).setTitle(R.string.error).setMessage(String.valueOf(e.getMessage())).setNeutralButton(R.string.button_ok, new CitySelectErrorListener(CitySelectTask.this)).show(); } });
		}
	}



}
