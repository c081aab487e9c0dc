/*
 * Requests freight for the cart from the server on a worker thread and posts the parsed result to
 * the view's handler. There, FreightResultRunnable updates the rows and the total. The city comes
 * from the chosen receiver and the receiver id from the view, which AddressResultListener sets
 * before starting this task.
 */
package unnamed;

import cn.zhui.client3503308.BaseActivity;
import cn.zhui.client3503308.view.WeShopOrderCartView;

public final class FreightCalcTask implements Runnable
{
    private ReceiverInfo receiverInfo;
    final AddressResultListener listener;
    
    public FreightCalcTask(AddressResultListener listener, ReceiverInfo receiverInfo)
    {
        this.listener = listener;
        this.receiverInfo = receiverInfo;
    }
    
    @Override
    public void run()
    {
        try
        {
            BaseActivity activity = WeShopOrderCartView.getActivity(listener.view);
            String cartId = WeShopOrderCartView.getCartId(listener.view);
            int cityId = receiverInfo.cityId;
            long receiverId = WeShopOrderCartView.getReceiverId(listener.view);
            
            StringBuilder urlBuilder = new StringBuilder();
            urlBuilder.append(ServerConfig.getBaseUrl(activity, ""));
            urlBuilder.append("/weshop/order/WsOrderCartYunfeiCalculator.");
            urlBuilder.append(ServerConfig.pageExtension);
            // The query opens with "?&", so each of these three parameters begins with an
            // ampersand; the common parameters come last.
            urlBuilder.append("?&cartId=" + cartId + "&cityId=" + cityId + "&receiverId=" + receiverId);
            urlBuilder.append(ServerConfig.getCommonParams(activity));
            String url = urlBuilder.toString();
            
            FreightResult result = new FreightResult(HttpClient.request(activity, url, 0, true, false));
            // UI changes go through the handler rather than running on this thread.
            WeShopOrderCartView.getHandler(listener.view).post(new FreightResultRunnable(this, result));
        }
        catch (Exception e)
        {
            // A failure is shown; the freight labels and the total stay as they were.
            e.printStackTrace();
            WeShopOrderCartView.postError(listener.view);
        }
    }
}
