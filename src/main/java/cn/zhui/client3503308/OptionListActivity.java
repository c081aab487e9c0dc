package cn.zhui.client3503308;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;

import java.util.ArrayList;

import unnamed.OptionItem;
import unnamed.OptionListAdapter;
import unnamed.OptionListLayout;

/** The options: local settings, the account, the update check and sign-out. */
public class OptionListActivity extends Activity {
	public ListView listView;
	/** With the account row hidden, the icons after it keep their own numbers. */
	public boolean numberedIcons;
	/**
	 * Created with the activity on the main thread, so its posts run on the UI thread.
	 */
	public Handler handler = new Handler();
	public boolean fromUserInfo;
	private ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// With "HideAccount" set, the account row is left out of the list.
		numberedIcons = getIntent().getBooleanExtra("HideAccount", false);
		fromUserInfo = getIntent().getBooleanExtra("isFromUserInfo", false);
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(getString(R.string.loading));
		setContentView(new OptionListLayout(this, this));
	}

	public static ProgressDialog getProgressDialog(OptionListActivity activity) {
		return activity.progressDialog;
	}

	/** One row for each option; the row's action code picks what a click does. */
	public static void setupList(OptionListActivity activity) {
		ArrayList items = new ArrayList();
		// Action codes stay 1 to 4 whichever rows show, so with the account hidden, code 2 is
		// simply absent.
		items.add(new OptionItem(activity, activity.getString(R.string.option_settings), 1));
		if (!activity.numberedIcons)
			items.add(new OptionItem(activity, activity.getString(R.string.manage_account_title), 2));
		items.add(new OptionItem(activity, activity.getString(R.string.option_update), 3));
		items.add(new OptionItem(activity, activity.getString(R.string.option_logout), 4));
		activity.listView.setAdapter(new OptionListAdapter(activity, activity, items));
	}
}
