/*
 * Posted to the handler after FriendDynamicPager fetches a page, it appends the new items to the
 * view's dynamic list, points the adapter at that list, refreshes it and ends the loading state.
 */
package unnamed;

import cn.zhui.client3503308.view.WeShopFriendDynamicView;

final class FriendDynamicAppender implements Runnable {

    private FriendDynamicList response;
    private FriendDynamicPager loader;

    FriendDynamicAppender(FriendDynamicPager friendDynamicPager, FriendDynamicList friendDynamicList) {
        this.loader = friendDynamicPager;
        this.response = friendDynamicList;
    }

    @Override
    public final void run() {
        // An empty page adds nothing, but the adapter is still refreshed and loading still ends
        // below.
        if (this.response.items.size() > 0) {
            WeShopFriendDynamicView.getDynamicList(this.loader.view).addAll(this.response.items);
        }
        WeShopFriendDynamicView.getAdapter(this.loader.view).items = WeShopFriendDynamicView.getDynamicList(this.loader.view);
        WeShopFriendDynamicView.getAdapter(this.loader.view).notifyDataSetChanged();
        WeShopFriendDynamicView.finishLoading(this.loader.view);
    }
}
