/*
 * Reads the name and QQ fields on the UI thread, then sends them URL-encoded to the user-name edit
 * page on a new thread and posts a toast back to the UI thread. On a successful status it stores
 * the name under "username" in the "login" preferences and finishes the activity. On an exception
 * the toast shows the generic error text and the exception message.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import cn.zhui.client3503308.ChangeUsernameActivity;
import cn.zhui.client3503308.R;

import java.net.URLEncoder;

/** Sends the new user name and QQ number; on success keeps the new name and closes the screen. */
final class ChangeUsernameClickListener implements View.OnClickListener {
	private final ChangeUsernameActivity activity;
	private final EditText username;
	private final EditText qq;

	ChangeUsernameClickListener(ChangeUsernameView parent, ChangeUsernameActivity activity, EditText username, EditText qq) {
		this.activity = activity;
		this.username = username;
		this.qq = qq;
	}

	@Override
	public final void onClick(View v) {
		// The field texts are read here, before the thread starts, because the background thread
		// must not touch the views.
		final String name = username.getText().toString().trim();
		final String number = qq.getText().toString().trim();
		new Thread(new Runnable() {
			public void run() {
				String message;
				try {
					ApiResult result = new ApiResult(HttpClient.request(activity, ServerConfig.getBaseUrl(activity, "")
							+ "/passport/UserNameEdit." + ServerConfig.pageExtension + "?UserName=" + URLEncoder.encode(name)
							+ "&QQ=" + URLEncoder.encode(number) + ServerConfig.getCommonParams(activity), 0, false, true));
					message = result.status.message;
					if (result.status.success) {
						activity.getSharedPreferences("login", 0).edit().putString("username", name).commit();
						activity.finish();
					}
				} catch (Exception e) {
					message = activity.getString(R.string.global_result_error) + ": " + e.getMessage();
				}
				// message is assigned in both the try and the catch, so it is not effectively
				// final; this copy lets the inner runnable capture it.
				final String text = message;
				activity.runOnUiThread(new Runnable() {
					public void run() {
						Toast.makeText(activity, text, Toast.LENGTH_LONG).show();
					}
				});
			}
		}).start();
	}
}
