/*
 * A dialog button handler that only dismisses its dialog; the submit view given to the constructor
 * is not stored.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3503308.view.WeShopOrderSubmitView;

public final class OrderSubmitDialogDismissListener implements DialogInterface.OnClickListener {
	public OrderSubmitDialogDismissListener(WeShopOrderSubmitView weShopOrderSubmitView) {
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
