/*
 * Opens the account screen matching the tapped row of the manage-account list. Positions follow
 * the row order built in ManageAccountView: 0 change username, 1 change password, 2 switch account
 * via the login screen, 3 account info via UserInfoActivity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.zhui.client3503308.ChangePasswordActivity;
import cn.zhui.client3503308.ChangeUsernameActivity;
import cn.zhui.client3503308.LoginActivity;
import cn.zhui.client3503308.ManageAccountActivity;
import cn.zhui.client3503308.UserInfoActivity;

final class ManageAccountItemClickListener implements AdapterView.OnItemClickListener
{
    private ManageAccountView parent;
    
    ManageAccountItemClickListener(final ManageAccountView parent, final ManageAccountActivity manageAccountActivity) {
        this.parent = parent;
    }
    
    @Override
    public final void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        final Intent intent = new Intent();
        // The case numbers must stay in step with the order of the four strings in
        // ManageAccountView's adapter; reordering one without the other opens the wrong screen.
        switch (position) {
            case 0: {
                intent.setClass(this.parent.activity, ChangeUsernameActivity.class);
                break;
            }
            case 1: {
                intent.setClass(this.parent.activity, ChangePasswordActivity.class);
                break;
            }
            case 2: {
                intent.setClass(this.parent.activity, LoginActivity.class);
                break;
            }
            case 3: {
                intent.setClass(this.parent.activity, UserInfoActivity.class);
                break;
            }
            default:
                break;
        }
        // Every screen opened here gets the extra isExtends set to true.
        intent.putExtra("isExtends", true);
        this.parent.activity.startActivity(intent);
    }
}
