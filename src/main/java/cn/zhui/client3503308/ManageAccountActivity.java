package cn.zhui.client3503308;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import unnamed.ManageAccountView;

/** The account's screens, one row each: change name or password, switch account, account info. */
public class ManageAccountActivity extends Activity {
	public ListView listView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(new ManageAccountView(this, this));
	}

	/**
	 * Only the title is used; the second argument is ignored.
	 */
	public void showTitle(String title, Object unused) {
		setTitle(title);
	}
}
