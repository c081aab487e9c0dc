/*
 * Closes a dialog on any button press; which button was pressed does not matter, and the view
 * passed in is not kept.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3503308.view.WeShopAroundView;

public final class DismissDialogClickListener
  implements DialogInterface.OnClickListener
{
  public DismissDialogClickListener(WeShopAroundView weShopAroundView)
  {
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int which)
  {
    dialogInterface.dismiss();
  }
}
