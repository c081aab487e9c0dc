/*
 * Background task that fetches the next page of 20 friend dynamics, using the page number the view
 * currently holds. It stores the returned page and page count, sets the footer flag, and removes
 * type 4 items that have no detail text. A FriendDynamicAppender is then posted to add the items
 * to the view's list after two seconds.
 */
package unnamed;

import cn.zhui.client3503308.view.WeShopFriendDynamicView;

public final class FriendDynamicPager implements Runnable {

    final WeShopFriendDynamicView view;

    public FriendDynamicPager(WeShopFriendDynamicView weShopFriendDynamicView) {
        this.view = weShopFriendDynamicView;
    }

    @Override
    public final void run() {
        try {
            // The page sent is whatever the view holds at this moment; this class does not change
            // it before the request.
            FriendDynamicList result = ApiClient.getFriendDynamics(WeShopFriendDynamicView.getUserId(this.view), WeShopFriendDynamicView.getPage(this.view), 20);
            if (result.result.success) {
                WeShopFriendDynamicView.setPage(this.view, result.page.current);
                WeShopFriendDynamicView.setPageCount(this.view, result.page.total);
                if (WeShopFriendDynamicView.getPage(this.view) == WeShopFriendDynamicView.getPageCount(this.view)) {
                    WeShopFriendDynamicView.getFooter(this.view).finished = true;
                } else {
                    WeShopFriendDynamicView.getFooter(this.view).finished = false;
                }
                for (int i = 0; i < result.items.size(); i++) {
                    if (((FriendDynamicItem) result.items.get(i)).type == 4 && ((FriendDynamicItem) result.items.get(i)).detail.text == null) {
                        result.items.remove(i);
                        // Removing an item shifts the later ones down, so i steps back to check
                        // the same index again; e.g. removing index 2 of 5 moves the old index 3
                        // into slot 2.
                        i--;
                    }
                }
                // Filtered items reach the list only through the appender, after a 2000 ms delay.
                WeShopFriendDynamicView.getHandler(this.view).postDelayed(new FriendDynamicAppender(this, result), 2000);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
