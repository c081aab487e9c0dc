/*
 * When clicked, shows the activity's progress dialog and starts SubmitArgueTask on a new thread.
 * The task reads this object's activity field and dismisses the dialog when it finishes.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3503308.WeShopArgueActivity;

public final class SubmitArgueClickListener implements View.OnClickListener {
    final WeShopArgueActivity activity;

    public SubmitArgueClickListener(WeShopArgueActivity weShopArgueActivity) {
        this.activity = weShopArgueActivity;
    }

    @Override
    public final void onClick(View v) {
        WeShopArgueActivity.getProgressDialog(this.activity).show();
        new Thread(new SubmitArgueTask(this)).start();
    }
}
