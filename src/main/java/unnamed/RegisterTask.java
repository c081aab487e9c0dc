/*
 * Registers a device account automatically in the background and applies the result on the UI
 * thread. The request URL joins the server base URL, the UserRegAuto page, the device name and the
 * common parameters. The response is parsed into a RegisterResult, whose status gives success and
 * a message used as the dialog title. On success the credentials are stored and main is notified.
 * On failure with a parsed result, a failure runnable is posted.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import cn.zhui.client3503308.R;
import cn.zhui.client3503308.main;

public final class RegisterTask extends AsyncTask<Object, Object, Object> {
	RegisterResult result;
	private boolean success = false;
	private String token;
	Context context;

	public RegisterTask(Context context) {
		this.context = context;
	}

	protected final Object doInBackground(Object[] params) {
		try {

			String url = ServerConfig.getBaseUrl(this.context, "") + "/passport/UserRegAuto."
			  + ServerConfig.pageExtension + "?DevName="
					+ this.context.getString(R.string.device_name)
					+ ServerConfig.getCommonParams(this.context);
			String content = HttpClient.fetchText(this.context, url, 0, false, true);
			result = new RegisterResult(content);
			// Any exception, such as a network or parse error, leaves success false. The result
			// stays null only if the failure came before parsing completed, and that null decides
			// whether a failure runnable is posted.
			success = result.status.success;
			token = result.status.message;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return success;
	}

	protected final void onPostExecute(Object outcome) {
		if (success) {
			ServerConfig.loginString = result.loginStr;
			String password = result.password;
			// The credentials dialog appears only when the register_hide_credentials string
			// resource is empty. Saving and notification happen either way.
			if (this.context.getString(R.string.register_hide_credentials).equals("")) {
				new AlertDialog.Builder(this.context)
						.setIcon(R.drawable.alert_dialog_icon)
						.setTitle(this.token)
						.setMessage(
								this.context.getString(R.string.register_done) + "：\n\n"
										+ this.context.getString(R.string.username_label)
										+ "："
										+ result.username
										+ this.context
												.getString(R.string.password_label)
										+ "：" + password + "\n\n"
										+ this.context.getString(R.string.register_keep))
						.show();
			}
			// Login string, username and password are written to the private "login" preferences
			// and committed synchronously before main is told registration finished.
			SharedPreferences.Editor editor = this.context.getSharedPreferences(
					"login", 0).edit();
			editor.putString("loginstr", result.loginStr);
			editor.putString("username", result.username);
			editor.putString("password", password);
			editor.commit();
			main.isRegistered = true;
			ApiClient.log("reg success");
			main.afterRegister(this.context);
			// This task counts down the shared latch only on success, so a failed registration
			// does not release a waiter on its account.
			main.getLatch().countDown();
			ApiClient.log("ZhuiDebug", "latch.countDown()");
		}
		// 如果注册失败
		else {
			if (result != null) {
				main.getHandler().post(new RegisterFailedRunnable(this));
			}
		}
		super.onPostExecute(outcome);
	}
}
