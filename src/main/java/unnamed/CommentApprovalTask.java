/*
 * Sends the like request for one comment off the UI thread and posts one of three tasks to the
 * screen's handler: success, refusal, or dismiss-only when anything throws. Each path closes the
 * progress dialog that the click listener opened.
 */
package unnamed;

import cn.zhui.client3503308.BaseActivity;
import cn.zhui.client3503308.view.WeShopCommentListView;

final class CommentApprovalTask implements Runnable {

	final CommentApprovalClickListener listener;

	CommentApprovalTask(CommentApprovalClickListener listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {
		try {
			BaseActivity activity = listener.adapter.activity;
			long id = listener.item.id;
			// The query holds the comment id followed by the common parameters, e.g. id 42 gives
			// "...WsCommentApproval.<ext>?commentId=42" plus those parameters.
			String url = ServerConfig.getBaseUrl(activity, "") + "/weshop/item/WsCommentApproval."
                    + ServerConfig.pageExtension + "?commentId=" + id + ServerConfig.getCommonParams(activity);

			// Only the StatusInfo field of the response is read; its success flag picks which task
			// is posted.
			ActionResult result = new ActionResult(HttpClient.request(activity, url, 0, true, false).getField("StatusInfo"));
			if (result.success) {
				WeShopCommentListView.getHandler(listener.adapter.view).post(new CommentApprovalSuccessTask(this, result));
			} else {
				WeShopCommentListView.getHandler(listener.adapter.view).post(new CommentApprovalFailTask(this, result));
			}
		} catch (Exception e) {
			e.printStackTrace();
			WeShopCommentListView.getHandler(listener.adapter.view).post(new CommentApprovalDismissTask(this));
		}
	}
}
