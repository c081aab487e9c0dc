/*
 * Turns the history view's arrow while the attachment detail panel slides in. It sets the rotation
 * to 180 degrees when the animation starts and to 360 when it ends, reaching the arrow through the
 * parent click listener's adapter owner.
 */
package unnamed;

import android.os.Build;
import android.view.animation.Animation;

import cn.zhui.client3503308.view.WeShopMessageHistroyListView;

final class AnimationRotateListener implements Animation.AnimationListener {
    private MessageImageClickListener parent;

    AnimationRotateListener(MessageImageClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // setRotation exists only from API 11, so older devices skip turning the arrow.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
            WeShopMessageHistroyListView.getArrowView(parent.adapter.owner).setRotation(180);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
            WeShopMessageHistroyListView.getArrowView(parent.adapter.owner).setRotation(360);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
