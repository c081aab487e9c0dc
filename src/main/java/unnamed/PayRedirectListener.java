/*
 * When confirmed, sets result 1 and opens BaseActivity with an ActionItem of type 200003, buyok
 * set to false and the user id, then finishes the pay activity. This is the same intent that the
 * payment-success paths build, except that buyok is false.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import cn.zhui.client3503308.BaseActivity;
import cn.zhui.client3503308.WeShopPayActivity;

final class PayRedirectListener implements DialogInterface.OnClickListener {
    private PayConfirmClickListener parent;

    PayRedirectListener(PayConfirmClickListener payConfirmClickListener) {
        this.parent = payConfirmClickListener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.parent.activity.setResult(1);
        Intent i = new Intent(this.parent.activity.getBaseContext(), BaseActivity.class);
        ActionItem actionItem = new ActionItem();
        actionItem.type = 200003;
        i.putExtra("buyok", false);
        i.putExtra("toUID", WeShopPayActivity.getUserId(this.parent.activity));
        i.putExtra("ActionItem", actionItem);
        this.parent.activity.startActivityForResult(i, 60234);
        this.parent.activity.finish();
    }
}
