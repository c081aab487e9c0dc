/*
 * Fetches a shop's home data in the background, then either opens it in a new BaseActivity or
 * embeds a WeShopShopHomeView in the given container. The constructor shows a loading dialog at
 * once. doInBackground requests the page built from the action's parameters. onPostExecute chooses
 * by displayMode, shows a message on failure and always closes the dialog. The context is cast to
 * Activity for messages and mode 1, and to BaseActivity for embedding.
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
import cn.zhui.client3503308.view.WeShopShopHomeView;

public final class ShopHomeTask extends AsyncTask
{
    private Context context;
    private ActionItem actionItem;
    private int displayMode;
    private LayoutRelative container;
    private RelativeLayout.LayoutParams layoutParams;
    private Intent intent;
    private InnerItem innerItem;
    /**
     * Filled only by a successful request; after an exception it stays null, which onPostExecute
     * reports as a service error.
     */
    private ShopHomeResult result;
    private LoadingDialog progressDialog;
    
    public ShopHomeTask(Context context, ActionItem actionItem, int displayMode, InnerItem innerItem, LayoutRelative container, RelativeLayout.LayoutParams layoutParams)
    {
        this.context = context;
        this.actionItem = actionItem;
        this.displayMode = displayMode;
        this.innerItem = innerItem;
        this.container = container;
        this.layoutParams = layoutParams;
        // Created and shown on the constructing thread, before execute is called.
        progressDialog = LoadingDialog.create(context);
        progressDialog.show();
    }
    
    @Override
    protected Object doInBackground(Object[] params)
    {
        return loadShopHome();
    }
    
    private ShopHomeResult loadShopHome()
    {
        try
        {
            String parameters = actionItem.actionParam;
            
            StringBuilder urlBuilder = new StringBuilder();
            urlBuilder.append(ServerConfig.getBaseUrl(context, ""));
            urlBuilder.append("/weshop/shop/wsindex.");
            urlBuilder.append(ServerConfig.pageExtension);
            String url = urlBuilder.toString();
            
            // The action parameter is used as the whole query string. Example: "a=1&b=2" gives
            // "...wsindex.<ext>?a=1&b=2" followed by the common parameters.
            url += "?";
            url += parameters;
            
            url += ServerConfig.getCommonParams(context);
            
            result = new ShopHomeResult(HttpClient.request(context, url, 0, true, false));
        }
        catch (Exception e)
        {
            e.printStackTrace();
            progressDialog.dismiss();
        }
        
        // Returns the field, so the value passed to onPostExecute is the same one it reads from
        // this.result.
        return result;
    }
    
    @Override
    protected void onPostExecute(Object result)
    {
        if (this.result != null)
        {
            if (this.result.status.success)
            {
                // A negative mode embeds the shop home into the container instead of opening an activity
                if (displayMode >= 0)
                {
                    intent = new Intent(context, BaseActivity.class);
                    intent.putExtra("ShopHomeIndex", this.result);
                    intent.putExtra("ActionItem", actionItem);
                    intent.putExtra("ZID", actionItem.type);
                    intent.putExtra("ActionID", actionItem.actionId);
                    intent.putExtra("SourceID", actionItem.sourceId);
                    intent.putExtra("ActionParam", actionItem.actionParam);
                    intent.putExtra("InnerItem", innerItem);
                    
                    // Without keepHistory, the shop page is left out of the back stack once the
                    // user leaves it.
                    if (!actionItem.keepHistory)
                    {
                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    }
                    
                    // Mode 0 starts the page, and mode 1 starts it for REQUEST_PAGE; modes above 1
                    // build the intent but start nothing.
                    if (displayMode == 0)
                    {
                        context.startActivity(intent);
                    }
                    else if (displayMode == 1)
                    {
                        ((Activity)context).startActivityForResult(intent, ActionLauncher.REQUEST_PAGE);
                    }
                }
                else
                {
                    // Embedding uses the layout parameters from the constructor and appends the
                    // view to the container.
                    WeShopShopHomeView shopHomeView = new WeShopShopHomeView(context);
                    
                    shopHomeView.setLayoutParams(this.layoutParams);
                    shopHomeView.showShopHome(((BaseActivity)context), actionItem, this.result);
                    container.addView(shopHomeView);
                }
            }
            else
            {
                ActionLauncher.showMessage(((Activity)context), this.result.status.message, this.result.status);
            }
        }
        else
        {
            // A null result means the request threw, so a generic service error is shown with no
            // status.
            ActionLauncher.showMessage(((Activity)context), context.getString(R.string.error_service), null);
        }
        
        // Reached on every path, closing the dialog opened in the constructor.
        progressDialog.dismiss();
        super.onPostExecute(result);
    }
}
