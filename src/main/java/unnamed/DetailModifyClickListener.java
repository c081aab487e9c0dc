/*
 * Opens the address edit page from the detail view. It starts BaseActivity for a result with
 * IsModify set to true, the current receiver info and an action item of type 213, using
 * ActionLauncher.REQUEST_PAGE as the request code.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3503308.BaseActivity;
import cn.zhui.client3503308.view.WeShopReceiverAddressDetailView;

public final class DetailModifyClickListener implements View.OnClickListener {
    private WeShopReceiverAddressDetailView view;

    public DetailModifyClickListener(WeShopReceiverAddressDetailView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        WeShopReceiverAddressDetailView.getProgressDialog(this.view).show();
        Intent intent = new Intent(WeShopReceiverAddressDetailView.getActivity(this.view), BaseActivity.class);
        intent.putExtra("IsModify", true);
        intent.putExtra("ReceiverInfo", WeShopReceiverAddressDetailView.getReceiverInfo(this.view));
        ActionItem action = new ActionItem();
        action.type = 213;
        intent.putExtra("ActionItem", action);
        WeShopReceiverAddressDetailView.getActivity(this.view).startActivityForResult(intent, ActionLauncher.REQUEST_PAGE);
        // startActivityForResult returns without waiting for the new page, so the dialog is
        // dismissed almost at once.
        WeShopReceiverAddressDetailView.getProgressDialog(this.view).dismiss();
    }
}
