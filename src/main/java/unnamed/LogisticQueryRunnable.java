/*
 * Background worker that fetches logistics data for the selected tab's action parameter, closes
 * the loading dialog, and posts a LogisticRefresher with the response to the UI handler.
 */
package unnamed;

import cn.zhui.client3503308.view.WeShopLogisticView;

final class LogisticQueryRunnable implements Runnable {
   final LogisticItemClickListener clickListener;

   LogisticQueryRunnable(LogisticItemClickListener clickListener) {
      this.clickListener = clickListener;
   }

   @Override
   public final void run() {
      try {
         LogisticResponse response = ApiClient.getLogistic(WeShopLogisticView.getActivity(this.clickListener.pageView), this.clickListener.item.actionParam);
         WeShopLogisticView.getLoadingDialog(this.clickListener.pageView).dismiss();
         WeShopLogisticView.getUiHandler(this.clickListener.pageView).post(new LogisticRefresher(this, response));
      } catch (Exception e) {
         // On failure the dialog is still closed but nothing is posted, so the view keeps its
         // previous content.
         WeShopLogisticView.getLoadingDialog(this.clickListener.pageView).dismiss();
         e.printStackTrace();
      }

   }
}
