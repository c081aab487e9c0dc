/*
 * When logout is confirmed, clears the in-memory login string and the saved login string, user
 * name and password. It then sets result 1 and finishes the owner's activity. It also uses
 * PrefsHelper to reset TSID to an empty string and haveSend to false in the app's default
 * preferences file.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

final class UserInfoLogoutConfirmListener implements DialogInterface.OnClickListener {
    private AccountDialogListener parent;

    UserInfoLogoutConfirmListener(AccountDialogListener accountDialogListener) {
        this.parent = accountDialogListener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ServerConfig.loginString = "";
        SharedPreferences.Editor editor = this.parent.owner.activity.getSharedPreferences("login", Context.MODE_PRIVATE).edit();
        editor.putString("loginstr", "");
        editor.putString("username", "");
        editor.putString("password", "");
        // commit() writes synchronously, so the cleared values are stored before the activity
        // finishes.
        editor.commit();
        this.parent.owner.activity.setResult(1);
        PrefsHelper prefHelper = new PrefsHelper(this.parent.owner.activity.getBaseContext().getSharedPreferences("cn.zhui.client3503308_preferences", Context.MODE_PRIVATE));
        prefHelper.put("TSID", "");
        prefHelper.put("haveSend", false);
        this.parent.owner.activity.finish();
    }
}
