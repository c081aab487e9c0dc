package unnamed;

import cn.zhui.client3503308.view.WeShopDetailPageView;

/**
 * Posts the typed comment on the item, as a reply while the "@name:" prefix is still in the text,
 * and hands the answer to the UI thread.
 */
final class ShopDetailHolder implements Runnable {
	final CommentSendClickListener listener;

	ShopDetailHolder(CommentSendClickListener listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {
		WeShopDetailPageView view = listener.view;
		try {
			String text = WeShopDetailPageView.getCommentInput(view).getText().toString();
			String prefix = WeShopDetailPageView.getReplyPrefix(view);
			// If the reply prefix is gone from the text, both reply ids reset to 0, so the text
			// posts as a plain comment.
			if (prefix == null || text.indexOf(prefix) == -1) {
				WeShopDetailPageView.setReplyAuthorId(view, 0L);
				WeShopDetailPageView.setReplyCommentId(view, 0L);
			}
			ItemDetail detail = WeShopDetailPageView.getShopDetail(view);
			// The last two arguments are always empty strings.
			SubmitResponse response = ApiClient.postComment(WeShopDetailPageView.getActivity(view), detail.id, text,
					WeShopDetailPageView.getReplyCommentId(view), WeShopDetailPageView.getReplyAuthorId(view), detail.shop.id, "", "");
			if (response.result.success)
				WeShopDetailPageView.getUiHandler(view).post(new ItemCommentAddedTask(this, response));
			else
				WeShopDetailPageView.getUiHandler(view).post(new ItemCommentErrorTask(this, response));
		} catch (Exception e) {
			// Exceptions are only printed; nothing is posted and the user sees no message.
			e.printStackTrace();
		}
	}
}
