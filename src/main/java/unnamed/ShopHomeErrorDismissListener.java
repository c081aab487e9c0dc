/*
 * Dialog button listener that only dismisses the dialog; the view passed to its constructor is
 * neither stored nor used.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3503308.view.WeShopShopHomeView;

public final class ShopHomeErrorDismissListener
  implements DialogInterface.OnClickListener
{
  public ShopHomeErrorDismissListener(WeShopShopHomeView view)
  {
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
  }
}
