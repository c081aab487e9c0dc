/*
 * Loads a page of shops for a district on a background thread while a loading dialog shows, then
 * acts on the result on the UI thread. The constructor shows the dialog, and doInBackground calls
 * fetchShops. Depending on the result and resultMode, onPostExecute opens a shop list screen
 * carrying the result, embeds a WeShopAroundView in the given container, or shows an error
 * message. onPostExecute dismisses the dialog at its end.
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
import cn.zhui.client3503308.view.WeShopAroundView;

import java.util.ArrayList;

public final class ShopListLoadTask extends AsyncTask {
    private ActionItem actionItem;
    private ShopListResult shopList;
    private ArrayList districtList;
    private int page;
    private LoadingDialog progressDialog;

    /**
     * Returns null when offline or when the request throws; onPostExecute reports the latter as a
     * failure.
     */
    private ShopListResult fetchShops() {
        try {
            if (AppUtils.isNetworkAvailable(context)) {
                // The first district's id filters the request, at 10 shops per page; with an empty
                // list, id 0 is sent instead.
                if (districtList.size() > 0) {
                    shopList = ApiClient.getShopList(context, ((City) districtList.get(0)).id,
                            "", page, 10);
                } else {
                    shopList = ApiClient.getShopList(context,
                            0, "", page, 10);
                }
            } else {
                // When offline, shopList stays null and the message is shown here; onPostExecute
                // adds nothing if the network is still unavailable then.
                ActionLauncher.showMessage((Activity) context, context.getString(R.string.no_network), null);
            }
        } catch(Exception e) {
            e.printStackTrace();
            progressDialog.dismiss();
        }
        // shopList is assigned only when getShopList returns, so the offline and exception paths
        // return null.
        return shopList;
    }

    public ShopListLoadTask(Context ctx, ActionItem actionItem,
        int resultMode, ArrayList districtList, int page,
        InnerItem innerItem, LayoutRelative container,
        RelativeLayout.LayoutParams layoutParams) {
        this.districtList = new ArrayList();
        this.actionItem = actionItem;
        this.context = ctx;
        this.resultMode = resultMode;
        this.container = container;
        this.layoutParams = layoutParams;
        this.districtList = districtList;
        this.page = page;
        // Showing the dialog from the constructor means the task has to be created on the UI
        // thread.
        progressDialog = LoadingDialog.create(ctx);
        progressDialog.show();
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        return fetchShops();
    }

    private int resultMode;
    private Context context;
    private Intent intent;

    @Override
    protected final void onPostExecute(Object result) {
        ShopListResult listResult = (ShopListResult) result;
        if (listResult != null) {
            if (listResult.status.success) {
                // resultMode 0 starts the list screen and 1 starts it for a result with
                // REQUEST_PAGE; any other non-negative value builds the intent but starts nothing.
                if (resultMode >= 0) {
                    // The intent carries the result list, the districts and the whole action item,
                    // plus several of its fields under separate keys.
                    intent = new Intent(context, BaseActivity.class);
                    intent.putExtra("ShopList", listResult);
                    intent.putExtra("DistrictList", districtList);
                    intent.putExtra("ActionItem", actionItem);
                    intent.putExtra("ZID", actionItem.type);
                    intent.putExtra("ActionID", actionItem.actionId);
                    intent.putExtra("SourceID", actionItem.sourceId);
                    intent.putExtra("ActionParam", actionItem.actionParam);
                    if (resultMode == 0)
                        context.startActivity(intent);
                    else if (resultMode == 1)
                        ((Activity) context).startActivityForResult(intent, ActionLauncher.REQUEST_PAGE);
                } else {
                    // a negative mode shows the shops inline instead of opening a new screen
                    WeShopAroundView aroundView = new WeShopAroundView(
                            context);
                    aroundView.setLayoutParams(layoutParams);
                    aroundView.bind((BaseActivity) context, districtList,
                            actionItem, listResult);
                    container.addView(aroundView);
                }
            } else {
                // The server's status object is passed along with its message.
                ActionLauncher.showMessage((Activity) context,
                        listResult.status.message, listResult.status);
            }
        } else if (AppUtils.isNetworkAvailable(context)) {
            // Offline, fetchShops has already shown the no-network message, so this branch is
            // skipped.
            ActionLauncher.showMessage((Activity) context, context
                    .getString(R.string.load_failed), null);
        }
        progressDialog.dismiss();
        super.onPostExecute(result);
    }

    private LayoutRelative container;
    private RelativeLayout.LayoutParams layoutParams;
}
