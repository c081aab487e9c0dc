package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3503308.view.WeShopLoginView;

/**
 * Dialog button listener whose click does nothing beyond the dialog's own behavior; the login view
 * argument is ignored.
 */
public final class EmptyDialogClickListener implements DialogInterface.OnClickListener {
   public EmptyDialogClickListener(WeShopLoginView loginView) {
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
   }
}
