/*
 * Sends a password change request on a worker thread. It reads both fields, calls the UserPswEdit
 * endpoint and posts the server's message to the activity's handler. On success it clears the
 * saved password and closes the screen.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import cn.zhui.client3503308.ChangePasswordActivity;

import java.net.URLEncoder;

final class ChangePasswordRunnable implements java.lang.Runnable
{
    final ChangePasswordClickListener parent;
    
    ChangePasswordRunnable(final ChangePasswordClickListener parent) {
        this.parent = parent;
    }
    
    @Override
    public final void run() {
        try {
            final String oldPassword = this.parent.oldPassword.getText().toString();
            final String newPassword = this.parent.newPassword.getText().toString();
            final ChangePasswordActivity activity = this.parent.parent.activity;
            // Both passwords are URL-encoded into the query string and followed by the shared
            // common parameters.
            final ApiResult apiResult = new ApiResult(HttpClient.request(activity, ServerConfig.getBaseUrl(activity, "") + "/passport/UserPswEdit." + ServerConfig.pageExtension + "?OldPassWord=" + URLEncoder.encode(oldPassword) + "&NewPassWord=" + URLEncoder.encode(newPassword) + ServerConfig.getCommonParams(activity), 0, false, true));
            // The server message is posted whether or not the change succeeded, so the user sees
            // failures too.
            ChangePasswordActivity.getHandler(this.parent.parent.activity).post(new ChangePasswordResultRunnable(this, apiResult.status.message));
            if (apiResult.status.success) {
                final SharedPreferences.Editor editor = this.parent.parent.activity.getSharedPreferences("login", Context.MODE_PRIVATE).edit();
                // Only the saved password is blanked; the saved login string and username stay.
                editor.putString("password", "");
                editor.commit();
                this.parent.parent.activity.finish();
            }
        }
        catch (Exception ex) {
            // Any failure, network or parsing, is posted as an error runnable instead of escaping
            // the worker thread.
            ChangePasswordActivity.getHandler(this.parent.parent.activity).post(new ChangePasswordErrorRunnable(this, ex));
        }
    }
}
