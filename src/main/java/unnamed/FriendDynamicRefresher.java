/*
 * Posted after FriendDynamicLoader fetches the first page, it resets the page to 1, swaps the
 * fetched items in as the view's list, points the adapter at the new list, refreshes it and ends
 * loading.
 */
package unnamed;

import cn.zhui.client3503308.view.WeShopFriendDynamicView;

final class FriendDynamicRefresher implements Runnable {

    private FriendDynamicList response;
    private FriendDynamicLoader loader;

    FriendDynamicRefresher(FriendDynamicLoader friendDynamicLoader, FriendDynamicList friendDynamicList) {
        this.loader = friendDynamicLoader;
        this.response = friendDynamicList;
    }

    @Override
    public final void run() {
        WeShopFriendDynamicView.setPage(this.loader.view, 1);
        // The old list is emptied before it is replaced, so any other holder of that same list
        // object also sees it empty.
        WeShopFriendDynamicView.getDynamicList(this.loader.view).clear();
        WeShopFriendDynamicView.setDynamicList(this.loader.view, this.response.items);
        WeShopFriendDynamicView.getAdapter(this.loader.view).items = WeShopFriendDynamicView.getDynamicList(this.loader.view);
        WeShopFriendDynamicView.getAdapter(this.loader.view).notifyDataSetChanged();
        WeShopFriendDynamicView.finishLoading(this.loader.view);
    }
}
