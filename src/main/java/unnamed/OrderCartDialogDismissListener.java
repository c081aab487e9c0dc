/*
 * Dialog button handler for the order cart that only closes the dialog; the view argument is
 * ignored.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3503308.view.WeShopOrderCartView;

public final class OrderCartDialogDismissListener implements DialogInterface.OnClickListener
{
	public OrderCartDialogDismissListener(WeShopOrderCartView view)
	{
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
	}
}
