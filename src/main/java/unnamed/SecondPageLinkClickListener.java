/*
 * Works like the first-link handler but uses the app-wide second link source id: a non-empty id
 * opens that page, while a null or empty one shows the link_unset toast.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import cn.zhui.client3503308.MyApplication;
import cn.zhui.client3503308.R;
import cn.zhui.client3503308.view.WeShopLoginView;

public final class SecondPageLinkClickListener implements View.OnClickListener {
   private WeShopLoginView pageView;

   public SecondPageLinkClickListener(WeShopLoginView pageView) {
      this.pageView = pageView;
   }

   @Override
   public final void onClick(View v) {
      if(MyApplication.secondLinkSourceId != null && !MyApplication.secondLinkSourceId.equals("")) {
         // actionId 20 and type 10 are the same as in the first-link handler; only the source id
         // differs.
         ActionItem actionItem = new ActionItem();
         actionItem.actionId = 20;
         actionItem.type = 10;
         actionItem.sourceId = MyApplication.secondLinkSourceId;
         ActionLauncher.launch(WeShopLoginView.getActivity(this.pageView), actionItem, null);
      } else {
         Toast.makeText(WeShopLoginView.getActivity(this.pageView), WeShopLoginView.getActivity(this.pageView).getResources().getString(R.string.link_unset), Toast.LENGTH_SHORT).show();
      }

   }
}
