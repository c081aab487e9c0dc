/*
 * Click listener for the message history view whose constructor ignores its argument and whose
 * onClick does nothing, so clicks have no effect.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3503308.view.WeShopMessageHistroyListView;

public final class EmptyClickListener implements View.OnClickListener {

    public EmptyClickListener(WeShopMessageHistroyListView weShopMessageHistroyListView) {
    }

    @Override
    public final void onClick(View v) {
    }
}
