/*
 * Click handler that drives the detail page's expandable panel through DetailExpandAnimTask and,
 * once the panel is open and the user is logged in, launches an action of type 230 built from the
 * product action, chosen SKU and count.
 */
package unnamed;

import android.os.Build;
import android.view.View;

import cn.zhui.client3503308.view.WeShopDetailPageView;

public final class PanelToggleClickListener implements View.OnClickListener {
   private WeShopDetailPageView view;

   public PanelToggleClickListener(WeShopDetailPageView view) {
      this.view = view;
   }

   @Override
   public final void onClick(View v) {
      // First click expands the collapsed panel; once open, the click starts the purchase for the chosen SKU
      if(WeShopDetailPageView.isCollapsed(this.view)) {
         // Show the panel before animating.
         WeShopDetailPageView.getExpandView(this.view).setVisibility(View.VISIBLE);
         // setRotation exists only from Honeycomb, so on older devices the arrow keeps its
         // orientation.
         if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            WeShopDetailPageView.getArrowView(this.view).setRotation(180.0F);
         }

         (new DetailExpandAnimTask(this.view)).execute(new Integer[]{Math.abs(WeShopDetailPageView.getExpandView(this.view).getHeight()), 15});
      } else if(AppUtils.checkLogin(WeShopDetailPageView.getActivity(this.view))) {
         // Appends SkuID and BuyCount to the product's own parameter, e.g. base "id=5" with SKU 12
         // and count 2 gives "id=5&SkuID=12&BuyCount=2".
         String param = WeShopDetailPageView.getProductAction(this.view).actionParam + "&SkuID=" + WeShopDetailPageView.getSkuId(this.view) + "&BuyCount=" + WeShopDetailPageView.getCountView(this.view).getValue();
         ActionItem actionItem = new ActionItem();
         actionItem.type = 230;
         actionItem.actionParam = param;
         ActionLauncher.launch(WeShopDetailPageView.getActivity(this.view), actionItem, null);
      }

   }
}
