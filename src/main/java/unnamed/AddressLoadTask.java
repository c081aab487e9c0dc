/*
 * Runs on a worker thread started by AddressClickListener. It loads the cart's receiver info,
 * opens a page with action type 210 carrying that info, and dismisses the progress dialog the
 * listener showed. The page is started for ActionLauncher.REQUEST_PAGE, so its result reaches
 * whatever handles that request code.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client3503308.BaseActivity;
import cn.zhui.client3503308.view.WeShopOrderCartView;

final class AddressLoadTask implements Runnable
{
    private AddressClickListener listener;
    
    AddressLoadTask(AddressClickListener listener)
    {
        this.listener = listener;
    }
    
    @Override
    public void run()
    {
        try
        {
            // Any exception from here on, including one from the load itself, skips the page and
            // goes to the catch.
            AddressInfo addressInfo = ApiClient.loadReceiverInfo(WeShopOrderCartView.getActivity(listener.view));
            Intent intent = new Intent(WeShopOrderCartView.getActivity(listener.view), BaseActivity.class);
            
            ActionItem actionItem = new ActionItem();
            actionItem.type = 210;
            intent.putExtra("ReceiverInfo", addressInfo);
            intent.putExtra("ActionItem", actionItem);
            
            WeShopOrderCartView.getActivity(listener.view).startActivityForResult(intent, ActionLauncher.REQUEST_PAGE);
            WeShopOrderCartView.getProgressDialog(listener.view).dismiss();
        }
        catch (Exception e)
        {
            e.printStackTrace();
            // On failure, no screen opens and the failure is shown.
            WeShopOrderCartView.getProgressDialog(listener.view).dismiss();
            WeShopOrderCartView.postError(listener.view);
        }
    }
}
