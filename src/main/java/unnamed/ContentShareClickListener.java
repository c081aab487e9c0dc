package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3503308.ShareActivity;
import cn.zhui.client3503308.view.ContentShowView;

public final class ContentShareClickListener implements View.OnClickListener {
	private ContentShowView contentView;
	private ActionItem action;
	private ShareInfo shareInfo;
	public ContentShareClickListener(ContentShowView vie,ActionItem j,ShareInfo fa1){
		contentView=vie;
		action=j;
		shareInfo=fa1;
	}
	@Override
	public void onClick(View v) {
		// Passes the action item and the share title to the share screen. action must be accepted
		// as an intent extra.
		Intent shareintent = new Intent(contentView.context,
				ShareActivity.class);
		shareintent.putExtra("ActionItem", action);
		shareintent.putExtra("Title", shareInfo.title);
		contentView.context.startActivity(shareintent);
	}
}
