/*
 * Loads a shop location's details in the background, then either opens a page for them or adds a
 * detail view to an overlay. The constructor shows a loading dialog at once. doInBackground calls
 * loadShopDetail, which requests the details by location id and stores them in the result field.
 * onPostExecute runs on the UI thread, chooses the outcome by mode and dismisses the dialog.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import org.json.JSONObject;

import cn.zhui.client3503308.BaseActivity;
import cn.zhui.client3503308.R;
import cn.zhui.client3503308.component.LayoutRelative;
import cn.zhui.client3503308.view.WeShopAroundDetailView;

public final class AroundShopDetailTask extends AsyncTask {
   private ActionItem actionItem;
   private Context context;
   private LoadingDialog progressDialog;
   /**
    * Mode 0 starts the page, 1 starts it for a result, and a negative value adds a view to the
    * overlay. A mode above 1 builds the intent but starts nothing.
    */
   private int mode;
   private InnerItem innerItem;
   private LayoutRelative overlayLayout;
   private RelativeLayout.LayoutParams params;
   private ShopDetailResult result;
   /**
    * The location id passed to the constructor; it is the only value sent in the details request.
    */
   private int shopId;
   private Intent intent;

   public AroundShopDetailTask(Context context, ActionItem actionItem, int mode, int locId,InnerItem innerItem, LayoutRelative overlayLayout, RelativeLayout.LayoutParams params) {
      this.actionItem = actionItem;
      this.context = context;
      this.mode = mode;
      this.innerItem = innerItem;
      this.overlayLayout = overlayLayout;
      this.params = params;
      this.shopId = locId;
      // The dialog appears as soon as the task is built, before execute runs; onPostExecute
      // dismisses it.
      this.progressDialog = LoadingDialog.create(context);
      this.progressDialog.show();
   }

   @Override
   protected final Object doInBackground(Object[] objects) {
      return this.loadShopDetail();
   }

   @Override
   protected final void onPostExecute(Object r) {
      ShopDetailResult result = (ShopDetailResult) r;
      // A null result or null detail shows an error dialog, unless the offline one was shown, and
      // nothing else happens.
      if (result == null || result.detail == null) {
         if (AppUtils.isNetworkAvailable(this.context))
            ActionLauncher.showMessage((Activity) this.context, this.context.getString(R.string.load_failed), null);
      }else{
         // Any non-negative mode opens BaseActivity with the detail, the action item's fields and
         // the inner item as extras.
         if (this.mode >= 0) {
            ApiClient.log("ZhuiDebug", "ActionHandle  shopDetail...."+actionItem.type);
            ApiClient.log("ZhuiDebug", "ActionHandle  shopDetail...."+r);
            this.intent = new Intent(this.context, BaseActivity.class);
            this.intent.putExtra("AroundShopDetail", result.detail);
            this.intent.putExtra("ActionItem", this.actionItem);
            // The action item's type is passed under the "ZID" key.
            this.intent.putExtra("ZID", this.actionItem.type);
            this.intent.putExtra("ActionID", this.actionItem.actionId);
            this.intent.putExtra("SourceID", this.actionItem.sourceId);
            this.intent.putExtra("ActionParam", this.actionItem.actionParam);
            this.intent.putExtra("InnerItem", innerItem);
            if (!this.actionItem.keepHistory) {
               // The activity is left out of the back stack unless history is kept.
               this.intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            }
            if (this.mode == 0) {
               this.context.startActivity(this.intent);
            } else if (this.mode == 1) {
               ((Activity)this.context).startActivityForResult(this.intent, ActionLauncher.REQUEST_PAGE);
            }
         } else {
            // For a negative mode, a detail view is built with the given layout params and added
            // to the overlay instead of opening a page.
            WeShopAroundDetailView view = new WeShopAroundDetailView(this.context);
            view.setLayoutParams(this.params);
            view.setDetail((BaseActivity) this.context, result.detail);
            this.overlayLayout.addView(view);
         }
      }

      // Reached on every path, including after a failed load.
      this.progressDialog.dismiss();
      super.onPostExecute(r);
   }

   /**
    * Runs on the background thread. Without a network it shows the no-network message and skips
    * the request. With one, it requests the details for the stored location id and parses the JSON
    * reply into a ShopDetailResult held in the result field.
    */
   private ShopDetailResult loadShopDetail() {
      try {
            if (AppUtils.isNetworkAvailable(this.context)) {
               Context context = this.context;
               String actionParam = this.actionItem.actionParam;
               int locId = this.shopId;
               String url = ServerConfig.getBaseUrl(context, "") + "/weshop/shoploc/wslocdetails." + ServerConfig.pageExtension + "?locId=" + locId + ServerConfig.getCommonParams(context);
               JSONObject json = HttpClient.request(context, url, 0, true, false);
               result = new ShopDetailResult(json);
            } else {
               ActionLauncher.showMessage((Activity) this.context, this.context.getString(R.string.no_network), null);
            }
      } catch (Exception e) {
         e.printStackTrace();
         this.progressDialog.dismiss();
      }
      // After an exception or with no network, the field is returned unchanged. If nothing was
      // stored earlier that is null, and onPostExecute takes its failure path.
      return result;
   }
}
