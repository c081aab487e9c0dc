package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Handler;

import cn.zhui.client3503308.main;

public final class RegisterTask extends AsyncTask<Object, Object, Object> {
	RegisterResult result;
	private boolean success = false;
	private String token;
	Context context;

	public RegisterTask(Context context) {
		this.context = context;
	}

	/**
	 * Any exception leaves success false and may leave result null. The returned Boolean mirrors
	 * success.
	 */
	protected final Object doInBackground(Object[] params) {
		try {

			String url = ServerConfig.getBaseUrl(this.context, "") + "/passport/UserRegAuto."
			  + ServerConfig.pageExtension + "?DevName="
					+ this.context.getString(2131165724)
					+ ServerConfig.getCommonParams(this.context);
			String content = HttpClient.fetchText(this.context, url, 0, false, true);
			result = new RegisterResult(content);
			success = result.status.success;
			token = result.status.message;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return success;
	}

	/**
	 * Runs on the UI thread after doInBackground and reads the fields set there.
	 */
	protected final void onPostExecute(Object result2) {
		if (success) {
			ServerConfig.loginString = result.loginStr;
			String str = result.password;
			// The credentials dialog is shown only when that string resource is empty. The status
			// message is used as its title.
			if (this.context.getString(2131165719).equals("")) {
				new AlertDialog.Builder(this.context)
						.setIcon(2130837672)
						.setTitle(this.token)
						.setMessage(
								this.context.getString(2131165268) + "：\n\n"
										+ this.context.getString(2131165256)
										+ "："
										+ result.username
										+ this.context
												.getString(2131165249)
										+ "：" + str + "\n\n"
										+ this.context.getString(2131165404))
						.show();
			}
			// The login string, username and password are persisted to the "login" preferences
			// before the registered flag is set.
			SharedPreferences.Editor localEditor = this.context.getSharedPreferences(
					"login", 0).edit();
			localEditor.putString("loginstr", result.loginStr);
			localEditor.putString("username", result.username);
			localEditor.putString("password", str);
			localEditor.commit();
			main.isRegistered = true;
			ApiClient.log("reg success");
			main.afterRegister(this.context);
			// The shared latch is released only on success, after afterRegister has run.
			main.getLatch().countDown();
			ApiClient.log("ZhuiDebug", "latch.countDown()");
		}
		// 如果注册失败
		else {
			// A null result means the request or the parsing threw, so no failure notice is
			// posted.
			if (result != null) {
				Handler localHandler = main.getHandler();
				RegisterFailedRunnable localRunnable = new RegisterFailedRunnable(this);
				localHandler.post(localRunnable);
			}
		}
		super.onPostExecute(result2);
	}
}
