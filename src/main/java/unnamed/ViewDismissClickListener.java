package unnamed;

import android.app.Dialog;
import android.view.View;

import cn.zhui.client3503308.view.WeShopOrderSubmitView;

/**
 * Click listener that closes the dialog it was built with; the view argument is ignored.
 */
public final class ViewDismissClickListener implements View.OnClickListener {
	private Dialog dialog;

	public ViewDismissClickListener(WeShopOrderSubmitView weShopOrderSubmitView, Dialog d) {
		dialog = d;
	}

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
	}
}
