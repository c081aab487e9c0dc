/*
 * Queries the server's pay-check page on a worker thread, passing the activity's TID and TIDs. It
 * then posts the outcome to the activity's handler, so the UI work runs on that handler's thread.
 * Success needs both a successful result and a paid flag. Every other outcome, including any
 * exception, posts the failure runnable instead.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3503308.WeShopPayActivity;

final class PayCheckTask implements Runnable {
    final PayCheckDialogListener listener;
    final DialogInterface dialog;

    PayCheckTask(PayCheckDialogListener payCheckDialogListener, DialogInterface dialogInterface) {
        this.listener = payCheckDialogListener;
        this.dialog = dialogInterface;
    }

    @Override
    public final void run() {
        try {
            WeShopPayActivity homeActivity = this.listener.activity;
            String str = "?TID=" + WeShopPayActivity.getTid(this.listener.activity) + "&TIDs=" + WeShopPayActivity.getTids(this.listener.activity);
            String url = ServerConfig.getBaseUrl(homeActivity, "") + ("/weshop/order/WsOrderPayCheck." + ServerConfig.pageExtension + str + ServerConfig.getCommonParams(homeActivity));
            PayCheckResult payCheckResult = new PayCheckResult(HttpClient.request(homeActivity, url, 0, true, false));
            // Both conditions are needed: a successful call that reports the order as unpaid still
            // takes the failure path.
            if (payCheckResult.result.success && payCheckResult.paid) {
                WeShopPayActivity.getHandler(this.listener.activity).post(new PaySuccessRunnable(this));
            } else {
                WeShopPayActivity.getHandler(this.listener.activity).post(new PayCheckFailRunnable(this));
            }
        } catch (Exception e) {
            e.printStackTrace();
            WeShopPayActivity.getHandler(this.listener.activity).post(new PayCheckFailRunnable(this));
        }
    }
}
