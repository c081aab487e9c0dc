/*
 * Performs the login request on a worker thread. It sends the URL-encoded username and password to
 * the UserLogin endpoint and parses the reply as a LoginResult. On success it stores the login
 * string and closes the screen with RESULT_OK. A failed status or any exception is posted to the
 * activity's handler for display.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import cn.zhui.client3503308.LoginActivity;

import java.net.URLEncoder;

final class LoginRunnable implements Runnable
{
    final LoginClickListener parent;
    private String username;
    private String password;
    
    LoginRunnable(final LoginClickListener parent, final String username, final String password) {
        this.parent = parent;
        this.username = username;
        this.password = password;
    }
    
    @Override
    public final void run() {
        try {
            final LoginActivity activity = this.parent.parent.activity;
            final LoginResult loginResult = new LoginResult(HttpClient.request(activity, ServerConfig.getBaseUrl(activity, "") + "/passport/UserLogin." + ServerConfig.pageExtension + "?u=" + URLEncoder.encode(this.username) + "&p=" + URLEncoder.encode(this.password) + ServerConfig.getCommonParams(activity), 0, false, true));
            if (loginResult.status.success) {
                // The login string is kept in the static ServerConfig field for this process and
                // in the "login" preferences for later runs.
                ServerConfig.loginString = loginResult.loginStr;
                final SharedPreferences.Editor editor = this.parent.parent.activity.getSharedPreferences("login", Context.MODE_PRIVATE).edit();
                editor.putString("loginstr", loginResult.loginStr);
                editor.putString("username", this.username);
                // Only the username and login string persist; the stored password is set to empty.
                editor.putString("password", "");
                editor.commit();
                // RESULT_OK tells the activity that started the login screen that it succeeded.
                this.parent.parent.activity.setResult(Activity.RESULT_OK);
                this.parent.parent.activity.finish();
            }
            else {
                // A failed status carries the whole result to LoginFailedRunnable so the UI thread
                // can show it.
                LoginActivity.getHandler(this.parent.parent.activity).post(new LoginFailedRunnable(this, loginResult));
            }
        }
        catch (Exception ex) {
            LoginActivity.getHandler(this.parent.parent.activity).post(new LoginErrorRunnable(this, ex));
        }
    }
}
