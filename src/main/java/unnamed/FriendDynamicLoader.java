/*
 * Background task that fetches the first page of 20 friend dynamics for the view's user, stores
 * the page number and page count the server reports, and sets the footer's finished flag. It then
 * posts a FriendDynamicRefresher to the view's handler, which replaces the shown list two seconds
 * later.
 */
package unnamed;

import cn.zhui.client3503308.view.WeShopFriendDynamicView;

public final class FriendDynamicLoader implements Runnable {

    final WeShopFriendDynamicView view;

    public FriendDynamicLoader(WeShopFriendDynamicView weShopFriendDynamicView) {
        this.view = weShopFriendDynamicView;
    }

    @Override
    public final void run() {
        try {
            FriendDynamicList result = ApiClient.getFriendDynamics(WeShopFriendDynamicView.getUserId(this.view), 1, 20);
            // An unsuccessful result posts nothing, and an exception is only printed.
            if (result.result.success) {
                WeShopFriendDynamicView.setPage(this.view, result.page.current);
                WeShopFriendDynamicView.setPageCount(this.view, result.page.total);
                // Example: page 1 of 1 marks the footer finished; page 1 of 3 leaves it open for
                // more.
                if (WeShopFriendDynamicView.getPage(this.view) == WeShopFriendDynamicView.getPageCount(this.view)) {
                    WeShopFriendDynamicView.getFooter(this.view).finished = true;
                } else {
                    WeShopFriendDynamicView.getFooter(this.view).finished = false;
                }
                // The UI update is delayed by 2000 ms and runs on the handler's thread.
                WeShopFriendDynamicView.getHandler(this.view).postDelayed(new FriendDynamicRefresher(this, result), 2000);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
