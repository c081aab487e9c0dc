/*
 * Runnable whose only work is to end the loading state of a WeShopFriendDynamicView through the
 * view's static finishLoading helper, so it can be posted to a handler.
 */
package unnamed;

import cn.zhui.client3503308.view.WeShopFriendDynamicView;

public final class FriendDynamicFinishLoadingTask implements Runnable {

    private WeShopFriendDynamicView view;

    public FriendDynamicFinishLoadingTask(WeShopFriendDynamicView weShopFriendDynamicView) {
        this.view = weShopFriendDynamicView;
    }

    @Override
    public final void run() {
        WeShopFriendDynamicView.finishLoading(this.view);
    }
}
