/*
 * Sends the entered message, together with the activity's query arguments, to the server on a
 * worker thread and reads the StatusInfo field of the reply. On success it sets result 60235 and
 * finishes the activity. A failure result shows the server's message in a toast, and an exception
 * shows a generic error toast.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3503308.R;
import cn.zhui.client3503308.WeShopArgueActivity;

import java.net.URLEncoder;

final class SubmitArgueTask implements Runnable {
    private SubmitArgueClickListener listener;

    SubmitArgueTask(SubmitArgueClickListener submitArgueClickListener) {
        this.listener = submitArgueClickListener;
    }

    @Override
    public final void run() {
        try {
            WeShopArgueActivity activity = this.listener.activity;
            // The message is URL-encoded, so spaces or "&" cannot break the query string; for
            // example, "a b&c" becomes "a+b%26c". The activity's own query part is inserted
            // unchanged.
            String query = "?" + WeShopArgueActivity.getArgueArgs(this.listener.activity).query + "&msg=" + URLEncoder.encode(WeShopArgueActivity.getMessageInput(this.listener.activity).getText().toString());
            String url = ServerConfig.getBaseUrl(activity, "") + ("/weshop/order/WsOrderArgue." + ServerConfig.pageExtension + query + ServerConfig.getCommonParams(activity));
            final ActionResult2 actionResult = new ActionResult2(HttpClient.request(activity, url, 0, true, false).getField("StatusInfo"));
            // The dialog is dismissed on both outcomes; an exception dismisses it below.
            WeShopArgueActivity.getProgressDialog(this.listener.activity).dismiss();
            if (!actionResult.success) {
                // Toasts must be shown from the UI thread
                this.listener.activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(listener.activity, actionResult.message, Toast.LENGTH_SHORT).show();
                    }
                });
            } else {
                // 60235 is set before finish, so it is the result the calling activity receives.
                this.listener.activity.setResult(60235);
                this.listener.activity.finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
            WeShopArgueActivity.getProgressDialog(this.listener.activity).dismiss();
            this.listener.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(listener.activity, R.string.global_result_error, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
