/*
 * Launches the personal center item's action in the holder's activity, then sets the personal
 * center view's item-clicked flag to true. PersonalCenterSecondItemListener has the same body.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3503308.view.WeShopPersonalCenterView;

final class PersonalCenterFirstItemListener implements View.OnClickListener {
   private PersonalCenterHolder outer;
   private PersonalCenterItem item;

   PersonalCenterFirstItemListener(PersonalCenterHolder outer, PersonalCenterItem item) {
      this.outer = outer;
      this.item = item;
   }

   @Override
   public final void onClick(View v) {
      ActionLauncher.launch(this.outer.activity, this.item.action, null);
      WeShopPersonalCenterView.setItemClicked(this.outer.view, true);
   }
}
