/*
 * Submit handler for the change-password screen. It keeps the view and both password fields so
 * ChangePasswordRunnable can read them through this object, and each click starts the request on a
 * new thread.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import cn.zhui.client3503308.ChangePasswordActivity;

final class ChangePasswordClickListener implements View.OnClickListener
{
    /**
     * ChangePasswordRunnable reaches the activity through parent.activity.
     */
    final ChangePasswordView parent;
    final EditText oldPassword;
    final EditText newPassword;
    
    ChangePasswordClickListener(final ChangePasswordView parent, final ChangePasswordActivity changePasswordActivity, final EditText oldPassword, final EditText newPassword) {
        this.parent = parent;
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
    }
    
    @Override
    public final void onClick(final View v) {
        new Thread(new ChangePasswordRunnable(this)).start();
    }
}
