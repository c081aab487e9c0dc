/*
 * Handles messages whose what is 1 and whose obj is a payment result string. It dismisses the
 * loading view, extracts the resultStatus value and has PayResultParser check the string against
 * the current order id. A check result of 1 shows a server error alert. A status of {9000} sets
 * the activity result, finishes the activity and opens BaseActivity with buyok set to true. Any
 * other status shows a string resource chosen by its name. Other message codes go only to super.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import cn.zhui.client3503308.BaseActivity;
import cn.zhui.client3503308.R;
import cn.zhui.client3503308.WeShopPayActivity;

public final class PayResultHandler2 extends Handler {
    private WeShopPayActivity activity;

    public PayResultHandler2(WeShopPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        try {
            // The cast happens before the switch, so a non-String obj throws and is caught by the
            // outer handler.
            String str = (String) msg.obj;
            switch (msg.what) {
                case 1:
                    this.activity.dismissLoading();
                    try {
                        int resultStatus = str.indexOf("resultStatus=");
                        // Takes the text from just after "resultStatus=" up to and including the
                        // next "}"; for example, "resultStatus={9000};x" gives "{9000}".
                        String resultInfo = str.substring(resultStatus + "resultStatus=".length(), str.indexOf("}", resultStatus + "resultStatus=".length()) + 1);
                        int payResult = new PayResultParser(str).checkStatus(WeShopPayActivity.getOrderInfo(this.activity).orderId);
                        if (payResult == 1) {
                            ApiClient.showAlert(this.activity, this.activity.getString(R.string.alert_dialog_logout_title), this.activity.getResources().getString(R.string.alert_dialog_server_error), 17301543);
                        } else if (resultInfo.equals("{9000}")) {
                            // If the request code was 60235, it is returned as the result; any
                            // other request code gives result 1.
                            if (WeShopPayActivity.getRequestCode(this.activity) != 60235) {
                                this.activity.setResult(1);
                            } else {
                                this.activity.setResult(60235);
                            }
                            this.activity.finish();
                            Intent i = new Intent(this.activity.getBaseContext(), BaseActivity.class);
                            ActionItem actionItem = new ActionItem();
                            actionItem.type = 200003;
                            i.putExtra("buyok", true);
                            i.putExtra("toUID", WeShopPayActivity.getUserId(this.activity));
                            i.putExtra("ActionItem", actionItem);
                            this.activity.startActivityForResult(i, 60234);
                        } else {
                            // Strips the braces and appends the rest to "alpay_error_"; for
                            // example, "{123}" looks up alpay_error_123. If that resource is
                            // missing, getString throws and the catch below shows the raw string.
                            String errorString = this.activity.getString(this.activity.getResources().getIdentifier("alpay_error_" + resultInfo.substring(1, resultInfo.length() - 1), "string", this.activity.getPackageName()));
                            ApiClient.showAlert(this.activity, this.activity.getString(R.string.alert_dialog_logout_title), errorString, R.drawable.icon_smallfailure);
                        }
                        break;
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        // Any failure while parsing or looking up a resource falls back to showing
                        // the whole raw result string.
                        ApiClient.showAlert(this.activity, this.activity.getString(R.string.alert_dialog_logout_title), str, R.drawable.icon_smallfailure);
                        break;
                    }
            }
            // Runs for every message code, including after case 1.
            super.handleMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
