package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.zhui.client3503308.R;
import cn.zhui.client3503308.WeShopPayActivity;

/**
 * Shows a confirmation dialog when clicked. Confirming passes control to PayRedirectListener,
 * which reaches the activity through this object's field. The cancel button has no listener and
 * only closes the dialog.
 */
public final class PayConfirmClickListener implements View.OnClickListener {
    final WeShopPayActivity activity;

    public PayConfirmClickListener(WeShopPayActivity weShopPayActivity) {
        this.activity = weShopPayActivity;
    }

    @Override
    public final void onClick(View v) {
        new AlertDialog.Builder(this.activity).setIcon(R.drawable.icon_logo).setTitle(R.string.alert_dialog_logout_title).setMessage(R.string.alert_dialog_pay_check).setPositiveButton(R.string.alert_dialog_logout_confirm, new PayRedirectListener(this)).setNegativeButton(R.string.alert_dialog_logout_cancel, null).show();
    }
}
