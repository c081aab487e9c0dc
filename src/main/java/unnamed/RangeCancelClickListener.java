/*
 * A click handler that dismisses the dialog given at construction; the submit view argument is not
 * kept.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import cn.zhui.client3503308.view.WeShopOrderSubmitView;

public final class RangeCancelClickListener implements View.OnClickListener {
	private Dialog dialog;

	public RangeCancelClickListener(WeShopOrderSubmitView weShopOrderSubmitView, Dialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
	}
}
