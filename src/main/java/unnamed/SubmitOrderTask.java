/*
 * Submits the order cart to the server and routes to the next screen. It rebuilds the seller notes
 * and coupon parameters from the view's current state, sends them with the cart, receiver and
 * order identity, then closes the progress dialog. On success it sets result code 10009 on the
 * activity and opens either the pay screen or a page of action type 200003. A failed status is
 * shown through SubmitResultRunnable on the view's handler.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client3503308.BaseActivity;
import cn.zhui.client3503308.WeShopPayActivity;
import cn.zhui.client3503308.view.WeShopOrderCartView;

import java.net.URLEncoder;

final class SubmitOrderTask implements Runnable
{
    final SubmitOrderDialogRunnable dialogRunnable;
    
    SubmitOrderTask(SubmitOrderDialogRunnable dialogRunnable)
    {
        this.dialogRunnable = dialogRunnable;
    }
    
    @Override
    public void run()
    {
        try
        {
            // Only the notes and coupons as they are now go with this submit, none of a failed one.
            WeShopOrderCartView.clearParams(dialogRunnable.listener.view);
            // Only non-empty notes are sent, URL-encoded per seller. Example: seller 7 with the
            // text "a b" adds "&sellerComment_7=a+b".
            for (int i = 0; i < dialogRunnable.listener.view.sellerComments.size(); i++)
            {
                if (!dialogRunnable.listener.view.sellerComments.get(i).text.equals(""))
                {
                    WeShopOrderCartView.appendSellerComment(dialogRunnable.listener.view, "&sellerComment_" + dialogRunnable.listener.view.sellerComments.get(i).sellerId + "=" + URLEncoder.encode(dialogRunnable.listener.view.sellerComments.get(i).text));
                }
            }
            
            for (int i = 0; i < dialogRunnable.listener.view.selections.size(); i++)
            {
                // A coupon counts when it is selected and its id is not -1. Example: index 0 with
                // id 42 adds "&counponId_0=42", with the key spelled as written.
                if (dialogRunnable.listener.view.selections.get(i).selected && dialogRunnable.listener.view.selections.get(i).selectedId != -1)
                {
                    WeShopOrderCartView.appendCouponParam(dialogRunnable.listener.view, "&counponId_" + dialogRunnable.listener.view.selections.get(i).index + "=" + dialogRunnable.listener.view.selections.get(i).selectedId);
                }
            }
            
            BaseActivity activity = WeShopOrderCartView.getActivity(dialogRunnable.listener.view);
            String cartId = WeShopOrderCartView.getCartId(dialogRunnable.listener.view);
            String remark = WeShopOrderCartView.getSellerCommentParams(dialogRunnable.listener.view);
            String couponCode = WeShopOrderCartView.getCouponParams(dialogRunnable.listener.view);
            // The receiver id comes from the view, where AddressResultListener sets it when a
            // receiver is applied.
            long receiverId = WeShopOrderCartView.getReceiverId(dialogRunnable.listener.view);
            String orderIdentity = WeShopOrderCartView.getCartInfo(dialogRunnable.listener.view).orderIdentity;
            
            StringBuilder urlBuilder = new StringBuilder();
            urlBuilder.append(ServerConfig.getBaseUrl(activity, ""));
            urlBuilder.append("/weshop/order/WsOrderCartSubmit.");
            urlBuilder.append(ServerConfig.pageExtension);
            // Each note and coupon piece appended above begins with an ampersand, so the strings
            // join straight after the cart id.
            urlBuilder.append("?CartID=" + cartId + remark + couponCode + "&ReceiverId=" + receiverId);
            urlBuilder.append("&OrderIdentity=" + orderIdentity);
            urlBuilder.append(ServerConfig.getCommonParams(activity));
            String url = urlBuilder.toString();
            
            SubmitResult result = new SubmitResult(HttpClient.request(activity, url, 0, true, false));
            // Dismissed once the request returns and before either branch, closing the dialog
            // SubmitOrderClickListener showed.
            WeShopOrderCartView.getProgressDialog(dialogRunnable.listener.view).dismiss();
            
            if (result.status.success)
            {
                Intent intent = new Intent();
                
                // The result code is set before the next screen opens, so this activity returns it
                // when it finishes; the intent carries no extras.
                WeShopOrderCartView.getActivity(dialogRunnable.listener.view).setResult(10009, intent);
                
                // needPay selects the pay screen, which receives the TIDs and PayTypeList taken
                // from the response.
                if (result.needPay)
                {
                    Intent payIntent = new Intent(WeShopOrderCartView.getActivity(dialogRunnable.listener.view), WeShopPayActivity.class);
                    
                    payIntent.putExtra("TIDs", result.tids);
                    payIntent.putExtra("PayTypeList", result.payTypes);
                    
                    WeShopOrderCartView.getActivity(dialogRunnable.listener.view).startActivityForResult(payIntent, ActionLauncher.REQUEST_PAGE);
                }
                else
                {
                    Intent okIntent = new Intent(WeShopOrderCartView.getActivity(dialogRunnable.listener.view), BaseActivity.class);
                    ActionItem actionItem = new ActionItem();
                    
                    // Without payment, a BaseActivity page of action type 200003 opens with buyok
                    // set.
                    actionItem.type = 200003;
                    okIntent.putExtra("buyok", true);
                    okIntent.putExtra("ActionItem", actionItem);
                    WeShopOrderCartView.getActivity(dialogRunnable.listener.view).startActivityForResult(okIntent, ActionLauncher.REQUEST_PAGE);
                }
            }
            else
            {
                // The message is shown through the handler rather than from this thread.
                WeShopOrderCartView.getHandler(dialogRunnable.listener.view).post(new SubmitResultRunnable(this, result));
            }
        }
        catch (Exception e)
        {
            // An exception closes the dialog and shows the failure.
            WeShopOrderCartView.getProgressDialog(dialogRunnable.listener.view).dismiss();
            e.printStackTrace();
            WeShopOrderCartView.postError(dialogRunnable.listener.view);
        }
    }
}
