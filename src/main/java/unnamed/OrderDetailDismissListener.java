/*
 * A dialog button handler that only dismisses the dialog it is called for; the page passed to the
 * constructor is not kept.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3503308.view.WeShopOrderDetailPage;

public final class OrderDetailDismissListener implements DialogInterface.OnClickListener {
	public OrderDetailDismissListener(WeShopOrderDetailPage weShopOrderDetailPage) {
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
