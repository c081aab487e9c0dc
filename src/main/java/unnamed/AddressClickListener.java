/*
 * Handles a tap on the order cart's receiver area by opening a receiver page. With no receiver on
 * the cart it opens a page of action type 211 at once, flagged IsFirst and not IsModify. Otherwise
 * AddressLoadTask fetches the current receiver on a new thread and opens the page from there. The
 * progress dialog is shown first, and each path dismisses it.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3503308.BaseActivity;
import cn.zhui.client3503308.view.WeShopOrderCartView;

public final class AddressClickListener implements View.OnClickListener
{
    final WeShopOrderCartView view;
    
    public AddressClickListener(WeShopOrderCartView view)
    {
        this.view = view;
    }
    
    @Override
    public void onClick(View v)
    {
        WeShopOrderCartView.getProgressDialog(view).show();
        
        // hasReceiver is set by AddressResultListener once a page returns a receiver.
        if (!WeShopOrderCartView.getCartInfo(view).hasReceiver)
        {
            Intent intent = new Intent(WeShopOrderCartView.getActivity(view), BaseActivity.class);
            
            intent.putExtra("IsModify", false);
            intent.putExtra("IsFirst", true);
            
            ActionItem actionItem = new ActionItem();
            actionItem.type = 211;
            intent.putExtra("ActionItem", actionItem);
            
            WeShopOrderCartView.getActivity(view).startActivityForResult(intent, ActionLauncher.REQUEST_PAGE);
            WeShopOrderCartView.getProgressDialog(view).dismiss();
        }
        else
        {
            new Thread(new AddressLoadTask(this)).start();
        }
    }
}
