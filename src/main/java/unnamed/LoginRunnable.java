package unnamed;

import android.content.SharedPreferences;

import cn.zhui.client3503308.LoginActivity;

import java.net.URLEncoder;

final class LoginRunnable implements java.lang.Runnable
{
    final LoginClickListener parent;
    private String username;
    private String password;
    
    LoginRunnable(final LoginClickListener parent, final String username, final String password) {
        super();
        this.parent = parent;
        this.username = username;
        this.password = password;
    }
    
    @Override
    public final void run() {
        try {
            final LoginActivity activity = this.parent.parent.activity;
            final String username = this.username;
            final String password = this.password;
            final LoginResult loginResult = new LoginResult(HttpClient.request(activity, ServerConfig.getBaseUrl(activity, "") + "/passport/UserLogin." + ServerConfig.pageExtension + "?u=" + URLEncoder.encode(username) + "&p=" + URLEncoder.encode(password) + ServerConfig.getCommonParams(activity), 0, false, true));
            if (loginResult.status.success) {
                ServerConfig.loginString = loginResult.loginStr;
                final SharedPreferences.Editor edit = this.parent.parent.activity.getSharedPreferences("login", 0).edit();
                edit.putString("loginstr", loginResult.loginStr);
                edit.putString("username", this.username);
                edit.putString("password", "");
                edit.commit();
                this.parent.parent.activity.setResult(-1);
                this.parent.parent.activity.finish();
            }
            else {
                LoginActivity.getHandler(this.parent.parent.activity).post(new LoginFailedRunnable(this, loginResult));
            }
        }
        catch (Exception ex) {
            LoginActivity.getHandler(this.parent.parent.activity).post(new LoginErrorRunnable(this, ex));
        }
    }
}
