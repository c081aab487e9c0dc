/*
 * Shows an account dialog whose buttons depend on the user id passed in. With a non-empty id it
 * asks the user to confirm logging out, and confirming goes to a logout listener. With an empty id
 * it offers login, register or return instead. Each button listener is given this object and
 * reaches the owning view's activity through its owner field.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.zhui.client3503308.R;
import cn.zhui.client3503308.UserInfoActivity;

final class AccountDialogListener implements View.OnClickListener {
    /**
     * Read by the button listeners to reach the activity that they start from or finish.
     */
    final UserInfoView owner;
    private String userId;

    AccountDialogListener(UserInfoView userInfoView, UserInfoActivity userInfoActivity, String userId) {
        this.owner = userInfoView;
        this.userId = userId;
    }

    @Override
    public final void onClick(View v) {
        // An empty id selects the login and register prompt; any other value selects the logout
        // confirmation.
        if (!this.userId.equals("")) {
            new AlertDialog.Builder(this.owner.activity).setIcon(R.drawable.icon_logo).setTitle(R.string.alert_dialog_logout_title).setMessage(R.string.alert_dialog_logout).setPositiveButton(R.string.alert_dialog_logout_confirm, new UserInfoLogoutConfirmListener(this)).setNegativeButton(R.string.alert_dialog_logout_cancel, new LogoutCancelListener(this)).show();
        } else {
            new AlertDialog.Builder(this.owner.activity).setIcon(R.drawable.icon_logo).setTitle(R.string.alert_dialog_logout_title).setMessage(this.owner.activity.getString(R.string.prompt_login)).setPositiveButton(R.string.button_login_string, new UserInfoLoginClickListener(this)).setNeutralButton(R.string.logo_register_no_width, new RegisterClickListener(this)).setNegativeButton(R.string.logo_return_no_width, new LogoutCancelListener(this)).show();
        }
    }
}
