/*
 * Registers an account by reusing the sign-in layout with a register title and button text. A
 * click reads both fields and sends them to the server's /passport/UserReg page on a new thread.
 * The server's status message is shown as a toast on the UI thread, and on success the screen
 * returns RESULT_OK and closes.
 */
package cn.zhui.client3503308;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.net.URLEncoder;

import unnamed.ApiResult;
import unnamed.HttpClient;
import unnamed.ServerConfig;

/** Registers a new account with a user name and password; the user then signs in with it. */
public class RegActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);
		setTitle(R.string.register_title);
		final EditText username = (EditText) findViewById(R.id.login_username);
		final EditText password = (EditText) findViewById(R.id.login_password);
		TextView button = (TextView) findViewById(R.id.login_button);
		button.setText(R.string.logo_register_no_width);
		button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Both values are trimmed and read on the UI thread before the worker starts,
				// because views should only be read there.
				final String name = username.getText().toString().trim();
				final String pass = password.getText().toString().trim();
				new Thread(new Runnable() {
					public void run() {
						register(name, pass);
					}
				}).start();
			}
		});
	}

	/** Runs on a worker thread: shows the server's answer, and closes the screen once registered. */
	private void register(String name, String pass) {
		String message;
		try {
			// URL-encoding keeps a space, '&' or '=' in the name or password from breaking the
			// query; the common parameters are appended after them.
			ApiResult result = new ApiResult(HttpClient.request(this, ServerConfig.getBaseUrl(this, "") + "/passport/UserReg."
					+ ServerConfig.pageExtension + "?u=" + URLEncoder.encode(name) + "&p=" + URLEncoder.encode(pass)
					+ ServerConfig.getCommonParams(this), 0, false, true));
			message = result.status.message;
			if (result.status.success) {
				setResult(RESULT_OK);
				finish();
			}
		} catch (Exception e) {
			// Any failure, in the request or in reading its result, replaces the server's message
			// with the general error text and the exception's message.
			message = getString(R.string.global_result_error) + ": " + e.getMessage();
		}
		final String text = message;
		// A toast must be shown on the UI thread, so the final copy of the message is posted
		// there; it still appears after finish.
		runOnUiThread(new Runnable() {
			public void run() {
				Toast.makeText(RegActivity.this, text, Toast.LENGTH_LONG).show();
			}
		});
	}
}
