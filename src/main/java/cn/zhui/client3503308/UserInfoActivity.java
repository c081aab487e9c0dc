package cn.zhui.client3503308;

import android.app.Activity;
import android.os.Bundle;

import unnamed.UserInfoView;

/** The account: sign out when signed in, else sign in or register. */
public class UserInfoActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(new UserInfoView(this, this));
	}

	/**
	 * Only the title is used; the second argument is ignored.
	 */
	public void showTitle(String title, Object unused) {
		setTitle(title);
	}
}
