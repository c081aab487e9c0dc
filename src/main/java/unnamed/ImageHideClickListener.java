/*
 * Close-button handler for the attachment detail panel that MessageImageClickListener opens. It
 * slides the panel up by a full screen height over 500 ms, the reverse of the show animation.
 */
package unnamed;

import android.view.View;
import android.view.animation.TranslateAnimation;

import cn.zhui.client3503308.view.WeShopMessageHistroyListView;

final class ImageHideClickListener implements View.OnClickListener {
    private MessageImageClickListener parent;

    ImageHideClickListener(MessageImageClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        TranslateAnimation hide = new TranslateAnimation(0, 0, 0,
                -1 * parent.adapter.activity.screenHeight);
        hide.setDuration(500);
        WeShopMessageHistroyListView.getDetailView(parent.adapter.owner).startAnimation(hide);
        // The panel is set GONE right after the animation is started; no end listener waits for
        // it.
        WeShopMessageHistroyListView.getDetailView(parent.adapter.owner).setVisibility(View.GONE);
    }
}
