/*
 * Click handler that opens the share screen, passing along the action item and the share title
 * captured when the listener was built.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3503308.ShareActivity;
import cn.zhui.client3503308.view.ContentShowView;

public final class ContentShareClickListener implements View.OnClickListener {
	private ContentShowView contentView;
	private ActionItem action;
	private ShareInfo shareInfo;
	public ContentShareClickListener(ContentShowView view,ActionItem action,ShareInfo shareInfo){
		contentView=view;
		this.action=action;
		this.shareInfo=shareInfo;
	}
	@Override
	public void onClick(View v) {
		Intent shareIntent = new Intent(contentView.context,
				ShareActivity.class);
		// The action travels as an Intent extra, so ActionItem must be a type putExtra accepts,
		// such as Serializable or Parcelable.
		shareIntent.putExtra("ActionItem", action);
		shareIntent.putExtra("Title", shareInfo.title);
		contentView.context.startActivity(shareIntent);
	}
}
