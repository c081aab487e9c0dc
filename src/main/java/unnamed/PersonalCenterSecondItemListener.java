/*
 * Has the same body as PersonalCenterFirstItemListener. It launches the item's action in the
 * holder's activity, then sets the view's item-clicked flag to true once launch returns.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3503308.view.WeShopPersonalCenterView;

final class PersonalCenterSecondItemListener implements View.OnClickListener {
   private PersonalCenterHolder outer;
   private PersonalCenterItem item;

   PersonalCenterSecondItemListener(PersonalCenterHolder outer, PersonalCenterItem item) {
      this.outer = outer;
      this.item = item;
   }

   @Override
   public final void onClick(View v) {
      ActionLauncher.launch(this.outer.activity, this.item.action, null);
      WeShopPersonalCenterView.setItemClicked(this.outer.view, true);
   }
}
