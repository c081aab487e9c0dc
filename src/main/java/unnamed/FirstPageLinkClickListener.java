/*
 * Click handler on the login view that opens a page for the app-wide first link source id, or
 * shows a short link_unset toast when that id is null or empty.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import cn.zhui.client3503308.MyApplication;
import cn.zhui.client3503308.R;
import cn.zhui.client3503308.view.WeShopLoginView;

public final class FirstPageLinkClickListener implements View.OnClickListener {
   private WeShopLoginView pageView;

   public FirstPageLinkClickListener(WeShopLoginView pageView) {
      this.pageView = pageView;
   }

   @Override
   public final void onClick(View v) {
      if(MyApplication.firstLinkSourceId != null && !MyApplication.firstLinkSourceId.equals("")) {
         // The action carries actionId 20, type 10 and the configured source id, and goes to
         // ActionLauncher with null as its third argument.
         ActionItem actionItem = new ActionItem();
         actionItem.actionId = 20;
         actionItem.type = 10;
         actionItem.sourceId = MyApplication.firstLinkSourceId;
         ActionLauncher.launch(WeShopLoginView.getActivity(this.pageView), actionItem, null);
      } else {
         Toast.makeText(WeShopLoginView.getActivity(this.pageView), WeShopLoginView.getActivity(this.pageView).getResources().getString(R.string.link_unset), Toast.LENGTH_SHORT).show();
      }

   }
}
