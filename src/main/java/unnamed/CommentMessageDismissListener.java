/*
 * Dialog button handler that only closes the dialog it belongs to; the screen passed in is not
 * kept.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3503308.view.WeShopCommentListView;

public final class CommentMessageDismissListener implements DialogInterface.OnClickListener {
	public CommentMessageDismissListener(WeShopCommentListView view) {
		
	}
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
