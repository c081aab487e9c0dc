/*
 * Handles a tap on one logistics tab: marks only that tab's action as selected, redraws the tab
 * strip, and queries logistics data for its parameter on a new thread.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3503308.view.WeShopLogisticView;

import java.util.List;

public final class LogisticItemClickListener implements View.OnClickListener {
   final WeShopLogisticView pageView;
   private List items;
   final ActionItem item;

   public LogisticItemClickListener(WeShopLogisticView pageView, List items, ActionItem item) {
      this.pageView = pageView;
      this.items = items;
      this.item = item;
   }

   @Override
   public final void onClick(View v) {
      // Clearing every entry first leaves exactly one tab selected.
      for (Object item : this.items) {
         ((ActionItem) item).selected = false;
      }

      this.item.selected = true;
      this.pageView.refreshTabs(this.items, WeShopLogisticView.getTabLayout(this.pageView));
      (new Thread(new LogisticQueryRunnable(this))).start();
   }
}
