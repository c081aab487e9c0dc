/*
 * Opens the commenter's homepage when the avatar is tapped, as action type 200009 with an hpUid
 * parameter. On type 222 screens, and for items without a positive homepage uid, the tap does
 * nothing.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3503308.view.WeShopCommentListView;

final class CommentUserClickListener implements View.OnClickListener {

	private CommentAdapter adapter;
	private FeedItem item;

	CommentUserClickListener(CommentAdapter adapter, FeedItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public final void onClick(View v) {
		if (item.homepageUid <= 0 || WeShopCommentListView.getActionItem(adapter.view).type == 222) {
			return;
		}
		ActionItem homepageAction = new ActionItem();
		homepageAction.type = 200009;
		homepageAction.actionParam = "&hpUid=" + item.homepageUid;
		ActionLauncher.launch(adapter.activity, homepageAction, null);
	}
}
