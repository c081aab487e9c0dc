/*
 * Shows a ChangeUsernameView, which gets this screen twice in its constructor; showTitle puts the
 * text in the window title.
 */
package cn.zhui.client3503308;

import android.app.Activity;
import android.os.Bundle;

import unnamed.ChangeUsernameView;

/** Changes the signed-in user's name. */
public class ChangeUsernameActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(new ChangeUsernameView(this, this));
	}

	public void showTitle(String title, Object unused) {
		setTitle(title);
	}
}
