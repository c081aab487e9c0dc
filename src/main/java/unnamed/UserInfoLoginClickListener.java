/*
 * From the account dialog shown without a user id, opens LoginActivity with isExtends set to true
 * and then finishes the owner's activity. This is the same flow as the register button, with
 * LoginActivity as the target.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import cn.zhui.client3503308.LoginActivity;

final class UserInfoLoginClickListener implements DialogInterface.OnClickListener {
    private AccountDialogListener parent;

    UserInfoLoginClickListener(AccountDialogListener accountDialogListener) {
        this.parent = accountDialogListener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Intent i = new Intent();
        i.setClass(this.parent.owner.activity, LoginActivity.class);
        i.putExtra("isExtends", true);
        this.parent.owner.activity.startActivity(i);
        this.parent.owner.activity.finish();
    }
}
