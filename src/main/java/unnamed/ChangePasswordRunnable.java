package unnamed;

import android.content.SharedPreferences;

import cn.zhui.client3503308.ChangePasswordActivity;

import java.net.URLEncoder;

final class ChangePasswordRunnable implements java.lang.Runnable
{
    final ChangePasswordClickListener parent;
    
    ChangePasswordRunnable(final ChangePasswordClickListener parent) {
        super();
        this.parent = parent;
    }
    
    @Override
    public final void run() {
        try {
            final String string = this.parent.oldPassword.getText().toString();
            final String string2 = this.parent.newPassword.getText().toString();
            final ChangePasswordActivity activity = this.parent.parent.activity;
            final ApiResult apiResult = new ApiResult(HttpClient.request(activity, ServerConfig.getBaseUrl(activity, "") + "/passport/UserPswEdit." + ServerConfig.pageExtension + "?OldPassWord=" + URLEncoder.encode(string) + "&NewPassWord=" + URLEncoder.encode(string2) + ServerConfig.getCommonParams(activity), 0, false, true));
            final String message = apiResult.status.message;
            ChangePasswordActivity.getHandler(this.parent.parent.activity).post(new ChangePasswordResultRunnable(this, message));
            if (apiResult.status.success) {
                final SharedPreferences.Editor edit = this.parent.parent.activity.getSharedPreferences("login", 0).edit();
                edit.putString("password", "");
                edit.commit();
                this.parent.parent.activity.finish();
            }
        }
        catch (Exception ex) {
            ChangePasswordActivity.getHandler(this.parent.parent.activity).post(new ChangePasswordErrorRunnable(this, ex));
        }
    }
}
