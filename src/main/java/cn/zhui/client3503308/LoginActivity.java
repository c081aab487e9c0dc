/*
 * Shows the sign-in screen as a view built around this activity, which gives that view a title
 * setter and a handler bound to the thread that created the activity.
 */
package cn.zhui.client3503308;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import unnamed.LoginView;

/** The sign-in with user and password; returns RESULT_OK once signed in. */
public class LoginActivity extends Activity {
	private final Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(new LoginView(this, this));
	}

	public void showTitle(String title, Object unused) {
		setTitle(title);
	}

	public static Handler getHandler(LoginActivity activity) {
		return activity.handler;
	}
}
