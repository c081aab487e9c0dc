/*
 * From the account dialog shown without a user id, opens RegActivity with isExtends set to true.
 * It then finishes the owner's activity right away, so that activity does not stay underneath.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import cn.zhui.client3503308.RegActivity;

final class RegisterClickListener implements DialogInterface.OnClickListener {
    private AccountDialogListener parent;

    RegisterClickListener(AccountDialogListener accountDialogListener) {
        this.parent = accountDialogListener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Intent i = new Intent();
        i.setClass(this.parent.owner.activity, RegActivity.class);
        i.putExtra("isExtends", true);
        this.parent.owner.activity.startActivity(i);
        this.parent.owner.activity.finish();
    }
}
