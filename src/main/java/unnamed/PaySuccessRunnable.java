/*
 * Runs on the activity's handler after a payment check confirms payment. It dismisses the check
 * dialog, sets result 1 and finishes the pay activity. It then opens BaseActivity with buyok set
 * to true, the user id and an ActionItem of type 200003. It also passes the listener's index as
 * ResultCode, which the success path in PayResultHandler2 does not add.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client3503308.BaseActivity;
import cn.zhui.client3503308.WeShopPayActivity;

final class PaySuccessRunnable implements Runnable {
    private PayCheckTask task;

    PaySuccessRunnable(PayCheckTask payCheckTask) {
        this.task = payCheckTask;
    }

    @Override
    public final void run() {
        this.task.dialog.dismiss();
        this.task.listener.activity.setResult(1);
        this.task.listener.activity.finish();
        Intent i = new Intent(this.task.listener.activity.getBaseContext(), BaseActivity.class);
        ActionItem actionItem = new ActionItem();
        actionItem.type = 200003;
        i.putExtra("buyok", true);
        i.putExtra("toUID", WeShopPayActivity.getUserId(this.task.listener.activity));
        i.putExtra("ActionItem", actionItem);
        i.putExtra("ResultCode", this.task.listener.index);
        this.task.listener.activity.startActivityForResult(i, 60234);
    }
}
