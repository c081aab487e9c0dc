/*
 * Dialog button handler that closes the dialog for whichever button was pressed; the constructor
 * keeps nothing from its argument.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3503308.view.WeShopEvaluationView;

public final class EvaluationDialogDismissListener implements DialogInterface.OnClickListener {
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

	public EvaluationDialogDismissListener(WeShopEvaluationView weShopEvaluationView) {
	}
}
