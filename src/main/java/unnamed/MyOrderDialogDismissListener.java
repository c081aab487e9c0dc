/*
 * Dialog button handler for the order list that only closes the dialog; the view passed in is not
 * kept.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3503308.view.WeShopMyOrderView;

public final class MyOrderDialogDismissListener implements DialogInterface.OnClickListener
{
    public MyOrderDialogDismissListener(WeShopMyOrderView view)
    {
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
