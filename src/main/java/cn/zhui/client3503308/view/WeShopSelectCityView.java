/*
 * Builds one level of the city picker from the launching intent. The level, the places already
 * picked and the list to show all come from its extras. The list's adapter and the activity's
 * result callback both receive this view, and they reach its state through the static getters
 * below.
 */
package cn.zhui.client3503308.view;

import android.app.Dialog;
import android.widget.ListView;

import cn.zhui.client3503308.BaseActivity;
import cn.zhui.client3503308.R;
import unnamed.CityListAdapter;
import unnamed.CityListInfo;
import unnamed.CitySelectResultListener;
import unnamed.LoadingDialog;

import java.util.ArrayList;

/**
 * One level of the city picker (type 200005): level 0 lists provinces, 1 a province's cities, 2 a
 * city's districts, each after the places picked before it ("preCity").
 */
public final class WeShopSelectCityView extends ListView {
	public static final int TYPE = 200005;
	private final BaseActivity activity;
	private final int level;
	private final LoadingDialog progressDialog;
	private final ArrayList preCities;

	public WeShopSelectCityView(BaseActivity activity) {
		super(activity);
		this.activity = activity;
		setId(R.id.city_list);
		// A missing "level" extra gives level 0.
		level = activity.getIntent().getIntExtra("level", 0);
		progressDialog = LoadingDialog.create(activity);
		ArrayList picked = activity.getIntent().getParcelableArrayListExtra("preCity");
		// A missing "preCity" extra gives an empty list, so getPreCities never returns null.
		preCities = picked == null ? new ArrayList() : picked;
		// The "cityListInfo" extra is required, because its cities are read right away to fill the
		// adapter.
		CityListInfo info = (CityListInfo) activity.getIntent().getSerializableExtra("cityListInfo");
		setAdapter(new CityListAdapter(this, activity, info.cities));
		activity.resultCallback = new CitySelectResultListener(this);
	}

	public static BaseActivity getActivity(WeShopSelectCityView v) {
		return v.activity;
	}

	public static int getLevel(WeShopSelectCityView v) {
		return v.level;
	}

	public static Dialog getProgressDialog(WeShopSelectCityView v) {
		return v.progressDialog;
	}

	public static ArrayList getPreCities(WeShopSelectCityView v) {
		return v.preCities;
	}
}
