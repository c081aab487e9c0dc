/*
 * Shows a ChangePasswordView, which gets this screen twice in its constructor. showTitle puts the
 * text in the window title, and getHandler hands out the handler created with the activity.
 */
package cn.zhui.client3503308;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import unnamed.ChangePasswordView;

/** Changes the signed-in user's password. */
public class ChangePasswordActivity extends Activity {
	private final Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(new ChangePasswordView(this, this));
	}

	public void showTitle(String title, Object unused) {
		setTitle(title);
	}

	public static Handler getHandler(ChangePasswordActivity activity) {
		return activity.handler;
	}
}
