/*
 * Avatar tap handler for comment rows that opens the commenter's homepage as an action of type
 * 200009 with "&hpUid=" plus the id as its parameter.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3503308.view.WeShopDetailPageView;

final class UserProfileClickListener implements View.OnClickListener {
   private FeedItem item;
   private FeedItemAdapter adapter;

   UserProfileClickListener(FeedItemAdapter adapter, FeedItem item) {
      this.adapter = adapter;
      this.item = item;
   }

   @Override
   public final void onClick(View v) {
      // Ids of zero or below are ignored, so the tap does nothing.
      if(this.item.homepageUid > 0L) {
         // A uid of 42 gives "&hpUid=42".
         String param = "&hpUid=" + this.item.homepageUid;
         ActionItem actionItem = new ActionItem();
         actionItem.type = 200009;
         actionItem.actionParam = param;
         ActionLauncher.launch(WeShopDetailPageView.getActivity(this.adapter.pageView), actionItem, null);
      }

   }
}
