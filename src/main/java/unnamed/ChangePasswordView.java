/*
 * Change-password screen. It inflates its layout into itself and wires the submit button to a
 * ChangePasswordClickListener with the old and new password fields. It then sets the activity
 * title.
 */
package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3503308.ChangePasswordActivity;
import cn.zhui.client3503308.R;

public final class ChangePasswordView extends RelativeLayout
{
    /**
     * Package-private so the click listener and runnable chain can reach the activity.
     */
    final ChangePasswordActivity activity;
    
    public ChangePasswordView(final ChangePasswordActivity activity, final Context context) {
        super(context);
        this.activity = activity;
        this.inflate(context, R.layout.change_password, this);
        final EditText oldPassword = (EditText)this.findViewById(R.id.change_password_old);
        final EditText newPassword = (EditText)this.findViewById(R.id.change_password_new);
        ((TextView)this.findViewById(R.id.change_password_submit)).setOnClickListener(new ChangePasswordClickListener(this, activity, oldPassword, newPassword));
        activity.showTitle(this.getResources().getString(R.string.change_password_title), null);
    }
}
