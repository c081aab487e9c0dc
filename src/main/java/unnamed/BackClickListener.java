/*
 * Finishes the given WeShopArgueActivity when the view it is attached to is clicked, without
 * setting a result first.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3503308.WeShopArgueActivity;

public final class BackClickListener implements View.OnClickListener {
    private WeShopArgueActivity activity;

    public BackClickListener(WeShopArgueActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.finish();
    }
}
