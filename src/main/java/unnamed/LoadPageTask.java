/*
 * Fetches a personal-center page for an action on a background thread while a loading dialog is
 * shown, then on the UI thread either opens it in a new BaseActivity or adds it inline to a
 * container. The dialog is created and shown in the constructor, so the task should be constructed
 * on the UI thread; it is dismissed at the end of onPostExecute. A null page or an unsuccessful
 * status is reported through ActionLauncher.showMessage.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.zhui.client3503308.BaseActivity;
import cn.zhui.client3503308.R;
import cn.zhui.client3503308.component.LayoutRelative;
import cn.zhui.client3503308.view.WeShopPersonalCenterView;

public final class LoadPageTask extends AsyncTask {
   /**
    * Negative shows the page inline; 0 starts the activity; 1 starts it for a result with
    * REQUEST_PAGE; any other positive value builds the intent but launches nothing.
    */
   private int displayMode;
   private InnerItem innerItem;
   private LayoutRelative container;
   private ActionItem mActionItem;
   private LoadingDialog loadingDialog;
   private android.widget.RelativeLayout.LayoutParams layoutParams;
   /**
    * Stays null if the request throws, which onPostExecute reports as load_failed.
    */
   private PageResult page;
   private Context mContext;
   private Intent intent;

   @Override
   protected final Object doInBackground(Object[] params) {
      try {
         // Requests with the action's parameter and the fixed arguments 1 and 20.
         this.page = ApiClient.getPersonalCenterPage(this.mContext, this.mActionItem.actionParam, 1, 20);
      } catch (Exception e) {
         e.printStackTrace();
         this.loadingDialog.dismiss();
      }

      return this.page;
   }

   @Override
   protected final void onPostExecute(Object pageResult) {
      if(this.page == null) {
         ActionLauncher.showMessage((Activity)this.mContext, this.mContext.getString(R.string.load_failed), null);
      } else if(this.page.status.success) {
         // A non-negative mode opens a new activity, otherwise the page is shown inline in the container
         if(this.displayMode >= 0) {
            // The extras carry the page, the whole action, its type, id, source and parameter, and
            // the inner item under fixed keys.
            this.intent = new Intent(this.mContext, BaseActivity.class);
            this.intent.putExtra("HomePage", this.page);
            this.intent.putExtra("ActionItem", this.mActionItem);
            this.intent.putExtra("ZID", this.mActionItem.type);
            this.intent.putExtra("ActionID", this.mActionItem.actionId);
            this.intent.putExtra("SourceID", this.mActionItem.sourceId);
            this.intent.putExtra("ActionParam", this.mActionItem.actionParam);
            this.intent.putExtra("InnerItem", this.innerItem);
            // Unless the action keeps history, the opened page is left out of the back stack.
            if(!this.mActionItem.keepHistory) {
               this.intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            }

            if(this.displayMode == 0) {
               this.mContext.startActivity(this.intent);
            } else if(this.displayMode == 1) {
               ((Activity)this.mContext).startActivityForResult(this.intent, ActionLauncher.REQUEST_PAGE);
            }
         } else {
            // Inline mode builds the view with the caller's layout params and adds it to the
            // container, so container and layoutParams matter only when displayMode is negative.
            WeShopPersonalCenterView centerView = new WeShopPersonalCenterView(this.mContext);
            centerView.setLayoutParams(this.layoutParams);
            centerView.setup((BaseActivity)this.mContext, this.mActionItem, this.page);
            this.container.addView(centerView);
         }
      } else {
         ActionLauncher.showMessage((Activity)this.mContext, this.page.status.message, this.page.status);
      }

      // Runs after every branch, so the dialog closes whether the page was opened, shown inline or
      // reported as failed.
      this.loadingDialog.dismiss();
      super.onPostExecute(pageResult);
   }

   public LoadPageTask(Context context, ActionItem actionItem, int displayMode, InnerItem innerItem, LayoutRelative container, android.widget.RelativeLayout.LayoutParams layoutParams) {
      this.mContext = context;
      this.mActionItem = actionItem;
      this.displayMode = displayMode;
      this.innerItem = innerItem;
      this.container = container;
      this.layoutParams = layoutParams;
      this.loadingDialog = LoadingDialog.create(context);
      this.loadingDialog.show();
   }
}
