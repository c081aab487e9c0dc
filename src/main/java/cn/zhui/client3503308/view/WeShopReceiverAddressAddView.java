/*
 * Edits a receiver address. The constructor reads IsModify and a serialized ReceiverInfo from the
 * activity's intent. With no ReceiverInfo it starts from an empty one; otherwise it fills the form
 * from it. It then wires the region row and save button to their listeners and registers a result
 * callback on the activity. The static getters give those listener classes the form's fields, the
 * modify flag and the receiver object. They also hold a city list that setCityList stores and
 * getCityList returns.
 */
package cn.zhui.client3503308.view;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.zhui.client3503308.BaseActivity;
import cn.zhui.client3503308.R;
import unnamed.AddressRegionClickListener;
import unnamed.AddressCityResultListener;
import unnamed.AddressSaveClickListener;
import unnamed.City;
import unnamed.AddressErrorDismissListener;
import unnamed.LoadingDialog;
import unnamed.ReceiverInfo;

import java.util.ArrayList;

/**
 * The receiver editor: a new one (type 211) or a change to the "ReceiverInfo" extra (213 with
 * IsModify). The region row opens the city picker.
 */
public final class WeShopReceiverAddressAddView extends ScrollView {
	public static final int TYPE_NEW = 211;
	public static final int TYPE_EDIT = 213;
	/**
	 * Public and created once in the constructor from the activity.
	 */
	public LoadingDialog progressDialog;
	private final BaseActivity activity;
	private final Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * False when the intent has no IsModify extra.
	 */
	private final boolean modify;
	/**
	 * Never null: either the intent's object or a new empty ReceiverInfo.
	 */
	private final ReceiverInfo receiverInfo;
	/**
	 * Null until setCityList stores a list.
	 */
	private ArrayList<City> cityList;

	public WeShopReceiverAddressAddView(BaseActivity activity) {
		super(activity);
		this.activity = activity;
		inflate(activity, R.layout.receiver_add, this);
		progressDialog = LoadingDialog.create(activity);
		modify = activity.getIntent().getBooleanExtra("IsModify", false);
		ReceiverInfo info = (ReceiverInfo) activity.getIntent().getSerializableExtra("ReceiverInfo");
		receiverInfo = info == null ? new ReceiverInfo() : info;
		if (info != null) {
			// fullAddress must be non-null here. It is split on single spaces, and the region
			// views are filled only when there are more than three parts. "P C D street" gives
			// four parts and fills the first three; "P C D" gives three and leaves the region
			// views as the layout set them.
			String[] region = info.fullAddress.split(" ");
			if (region.length > 3) {
				getProvinceText(this).setText(region[0]);
				getCityText(this).setText(region[1]);
				getDistrictText(this).setText(region[2]);
			}
			// These fields are copied whatever the split gave.
			getAddressEdit(this).setText(info.address);
			getNameEdit(this).setText(info.receiverName);
			getMobileEdit(this).setText(info.mobileNumber);
			getPostCodeEdit(this).setText(info.postCode);
			((CheckBox) findViewById(R.id.receiver_add_default)).setChecked(info.isDefault);
		}
		findViewById(R.id.receiver_add_region).setOnClickListener(new AddressRegionClickListener(this));
		findViewById(R.id.receiver_add_save).setOnClickListener(new AddressSaveClickListener(this));
		// Replaces the activity's result callback, so activity results now go to this form's city
		// listener.
		activity.resultCallback = new AddressCityResultListener(this);
	}

	public static BaseActivity getActivity(WeShopReceiverAddressAddView v) {
		return v.activity;
	}

	public static Handler getHandler(WeShopReceiverAddressAddView v) {
		return v.handler;
	}

	/**
	 * Same dialog shape as the order form's; the OK button's dismiss listener is given this view.
	 */
	public static void showError(WeShopReceiverAddressAddView v, BaseActivity activity, String message) {
		new AlertDialog.Builder(activity).setIcon(R.drawable.alert_dialog_icon).setTitle(R.string.dialog_title)
				.setMessage(message).setPositiveButton(R.string.button_ok, new AddressErrorDismissListener(v)).show();
	}

	public static EditText getAddressEdit(WeShopReceiverAddressAddView v) {
		return (EditText) v.findViewById(R.id.receiver_add_address);
	}

	public static EditText getNameEdit(WeShopReceiverAddressAddView v) {
		return (EditText) v.findViewById(R.id.receiver_add_name);
	}

	public static EditText getMobileEdit(WeShopReceiverAddressAddView v) {
		return (EditText) v.findViewById(R.id.receiver_add_mobile);
	}

	public static EditText getPostCodeEdit(WeShopReceiverAddressAddView v) {
		return (EditText) v.findViewById(R.id.receiver_add_postcode);
	}

	public static TextView getProvinceText(WeShopReceiverAddressAddView v) {
		return (TextView) v.findViewById(R.id.receiver_add_province);
	}

	public static TextView getCityText(WeShopReceiverAddressAddView v) {
		return (TextView) v.findViewById(R.id.receiver_add_city);
	}

	public static TextView getDistrictText(WeShopReceiverAddressAddView v) {
		return (TextView) v.findViewById(R.id.receiver_add_district);
	}

	/**
	 * Reads the checkbox's current state, so the user's change after prefilling counts.
	 */
	public static boolean isDefaultChecked(WeShopReceiverAddressAddView v) {
		return ((CheckBox) v.findViewById(R.id.receiver_add_default)).isChecked();
	}

	public static boolean isModify(WeShopReceiverAddressAddView v) {
		return v.modify;
	}

	public static ReceiverInfo getReceiverInfo(WeShopReceiverAddressAddView v) {
		return v.receiverInfo;
	}

	public static ArrayList<City> getCityList(WeShopReceiverAddressAddView v) {
		return v.cityList;
	}

	public static void setCityList(WeShopReceiverAddressAddView v, ArrayList<City> cities) {
		v.cityList = cities;
	}
}
