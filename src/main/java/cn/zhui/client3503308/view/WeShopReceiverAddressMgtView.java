/*
 * Lists receivers. A ReceiverInfo extra holding an AddressInfo seeds the list; otherwise an empty
 * AddressInfo stands in until a load finishes. An add button opens a new BaseActivity with a type
 * 211 item and request 60234. The result callback reloads when that request comes back with 10001
 * or 10003. reload fetches on a worker thread and swaps receiverList in on the main thread before
 * notifying the adapter.
 */
package cn.zhui.client3503308.view;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.zhui.client3503308.BaseActivity;
import cn.zhui.client3503308.R;
import unnamed.ActionItem;
import unnamed.ActivityResultCallback;
import unnamed.AddressInfo;
import unnamed.ApiClient;
import unnamed.LoadingDialog;
import unnamed.ReceiverAddressAdapter;

/**
 * The receivers with the default badge (type 210): a name returns its receiver, a phone opens its
 * detail, "add" opens the editor. It loads the list when none came with it and after an editor or
 * detail returns.
 */
public final class WeShopReceiverAddressMgtView extends LinearLayout {
	public static final int TYPE = 210;
	private final BaseActivity activity;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final LoadingDialog progressDialog;
	private final ReceiverAddressAdapter adapter;
	private AddressInfo receiverList;

	public WeShopReceiverAddressMgtView(final BaseActivity activity) {
		super(activity);
		this.activity = activity;
		setOrientation(VERTICAL);
		progressDialog = LoadingDialog.create(activity);
		Object extra = activity.getIntent().getSerializableExtra("ReceiverInfo");
		// An extra of another type is replaced by an empty list. Since it is still non-null, the
		// first reload below is skipped.
		receiverList = extra instanceof AddressInfo ? (AddressInfo) extra : new AddressInfo();
		Button add = new Button(activity);
		add.setId(R.id.receiver_list_add);
		add.setText(R.string.receiver_add);
		add.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(activity, BaseActivity.class);
				// With IsModify false, the editor's isModify reports false.
				intent.putExtra("IsModify", false);
				ActionItem item = new ActionItem();
				item.type = WeShopReceiverAddressAddView.TYPE_NEW;
				intent.putExtra("ActionItem", item);
				// The request code matches the one the result callback below checks.
				activity.startActivityForResult(intent, 60234);
			}
		});
		addView(add);
		ListView list = new ListView(activity);
		list.setId(R.id.receiver_list);
		adapter = new ReceiverAddressAdapter(this, activity);
		list.setAdapter(adapter);
		addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		activity.resultCallback = new ActivityResultCallback() {
			public void onActivityResult(int requestCode, int resultCode, Intent data) {
				// Other request or result codes leave the list as it is.
				if (requestCode == 60234 && (resultCode == 10001 || resultCode == 10003))
					reload();
			}
		};
		// Only an absent extra triggers the first load.
		if (extra == null)
			reload();
	}

	/** Loads the receivers again on a worker thread and shows them. */
	private void reload() {
		new Thread(new Runnable() {
			public void run() {
				try {
					// The network call runs off the main thread. The field is assigned only inside
					// the posted runnable, so the write and the adapter's notify both happen on
					// the main thread.
					final AddressInfo info = ApiClient.loadReceiverInfo(activity);
					handler.post(new Runnable() {
						public void run() {
							receiverList = info;
							adapter.notifyDataSetChanged();
						}
					});
				} catch (Exception e) {
					// A failed load is only printed; the previous list stays shown.
					e.printStackTrace();
				}
			}
		}).start();
	}

	public static Dialog getProgressDialog(WeShopReceiverAddressMgtView v) {
		return v.progressDialog;
	}

	public static AddressInfo getReceiverList(WeShopReceiverAddressMgtView v) {
		return v.receiverList;
	}
}
