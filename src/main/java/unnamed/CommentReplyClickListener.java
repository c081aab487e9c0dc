/*
 * Turns the comment input into a reply to the tapped comment. It switches the input's background,
 * fills in an "@name:" prefix, places the cursor after it and shows the keyboard. It then records
 * on the screen which user and which comment are being replied to.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import cn.zhui.client3503308.R;
import cn.zhui.client3503308.view.WeShopCommentListView;

final class CommentReplyClickListener implements android.view.View.OnClickListener {
	
	private CommentAdapter adapter;
	private FeedItem item;
	private int position;
	
	CommentReplyClickListener(CommentAdapter adapter, FeedItem item, int position) {
		this.adapter = adapter;
		this.item = item;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		WeShopCommentListView.getCommentInput(adapter.view).setBackgroundResource(R.drawable.comment_input_reply);
		WeShopCommentListView.getCommentInput(adapter.view).requestFocus();
		WeShopCommentListView.setReplyPrefix(adapter.view, "@" + item.name + ":");
		WeShopCommentListView.getCommentInput(adapter.view).setText(WeShopCommentListView.getReplyPrefix(adapter.view));
		// The cursor goes just past the colon, because "@" and ":" add 2 to the name length, e.g.
		// the name "Ann" puts it at 5.
		WeShopCommentListView.getCommentInput(adapter.view).setSelection(2 + item.name.length());
		InputMethodManager inputManager = (InputMethodManager) WeShopCommentListView.getCommentInput(adapter.view).getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		inputManager.showSoftInput(WeShopCommentListView.getCommentInput(adapter.view), 0);
		// The author id and comment id are read from the list at the stored position, not from the
		// item captured at bind time.
		WeShopCommentListView.setReplyToUserId(adapter.view, ((FeedItem) adapter.items.get(this.position)).authorId);
		WeShopCommentListView.setReplyToId(adapter.view, ((FeedItem) adapter.items.get(this.position)).id);
	}
}
