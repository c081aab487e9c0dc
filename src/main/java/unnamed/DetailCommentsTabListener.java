/*
 * Click handler that switches the given detail page view to its tab at index 0 through setTab.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3503308.view.WeShopDetailPageView;

public final class DetailCommentsTabListener implements View.OnClickListener {
   private WeShopDetailPageView view;

   public DetailCommentsTabListener(WeShopDetailPageView view) {
      this.view = view;
   }

   @Override
   public final void onClick(View v) {
      this.view.setTab(0);
   }
}
