/*
 * Starts order submission when the cart has a receiver: it shows the progress dialog and posts a
 * SubmitOrderDialogRunnable to the view's handler. Without a receiver it shows a fixed prompt to
 * fill in the receiver address and submits nothing.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3503308.view.WeShopOrderCartView;

public final class SubmitOrderClickListener implements View.OnClickListener
{
    final WeShopOrderCartView view;
    
    public SubmitOrderClickListener(WeShopOrderCartView view)
    {
        this.view = view;
    }
    
    @Override
    public void onClick(View v)
    {
        if (WeShopOrderCartView.getCartInfo(view).receiver != null)
        {
            WeShopOrderCartView.getProgressDialog(view).show();
            WeShopOrderCartView.getHandler(view).post(new SubmitOrderDialogRunnable(this));
        }
        else
        {
            WeShopOrderCartView.showMessage(view, WeShopOrderCartView.getActivity(view), "请填写收货地址！");
        }
    }
}
