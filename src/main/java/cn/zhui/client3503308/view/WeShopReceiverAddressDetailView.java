/*
 * Shows one receiver, read from the intent's ReceiverInfo extra, as name, phone, full address and
 * post code. It wires the modify and set-default buttons to their listeners. Its result callback
 * passes a result back: when request 60234 returns 10001, the activity finishes with that same
 * code and intent.
 */
package cn.zhui.client3503308.view;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3503308.BaseActivity;
import cn.zhui.client3503308.R;
import unnamed.ActivityResultCallback;
import unnamed.DetailModifyClickListener;
import unnamed.SetDefaultAddressClickListener;
import unnamed.LoadingDialog;
import unnamed.ReceiverInfo;

/**
 * One receiver (type 200004): "modify" opens the editor, whose change goes back to the list;
 * "set default" saves it as the default.
 */
public final class WeShopReceiverAddressDetailView extends LinearLayout {
	public static final int TYPE = 200004;
	private final BaseActivity activity;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final LoadingDialog progressDialog;
	private final ReceiverInfo receiverInfo;

	public WeShopReceiverAddressDetailView(final BaseActivity activity) {
		super(activity);
		this.activity = activity;
		inflate(activity, R.layout.receiver_detail, this);
		progressDialog = LoadingDialog.create(activity);
		// The extra must be present, since the next statement reads its fields.
		receiverInfo = (ReceiverInfo) activity.getIntent().getSerializableExtra("ReceiverInfo");
		((TextView) findViewById(R.id.receiver_detail_text)).setText(receiverInfo.receiverName + "  "
				+ receiverInfo.mobileNumber + "\n" + receiverInfo.fullAddress + "  " + receiverInfo.postCode);
		findViewById(R.id.receiver_detail_modify).setOnClickListener(new DetailModifyClickListener(this));
		findViewById(R.id.receiver_detail_default).setOnClickListener(new SetDefaultAddressClickListener(this));
		// Any other request or result code is ignored and the activity stays open.
		activity.resultCallback = new ActivityResultCallback() {
			public void onActivityResult(int requestCode, int resultCode, Intent data) {
				if (requestCode == 60234 && resultCode == 10001) {
					activity.setResult(10001, data);
					activity.finish();
				}
			}
		};
	}

	public static BaseActivity getActivity(WeShopReceiverAddressDetailView v) {
		return v.activity;
	}

	public static Handler getHandler(WeShopReceiverAddressDetailView v) {
		return v.handler;
	}

	/**
	 * Returned as a plain Dialog.
	 */
	public static Dialog getProgressDialog(WeShopReceiverAddressDetailView v) {
		return v.progressDialog;
	}

	public static ReceiverInfo getReceiverInfo(WeShopReceiverAddressDetailView v) {
		return v.receiverInfo;
	}
}
