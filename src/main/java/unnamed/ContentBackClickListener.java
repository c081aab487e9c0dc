/*
 * Back-button handler that steps back in the content view's history while more than one entry
 * remains, and otherwise finishes the hosting activity.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3503308.view.ContentShowView;

public final class ContentBackClickListener implements View.OnClickListener {
	private ContentShowView contentView;
	public ContentBackClickListener(ContentShowView view){
		contentView=view;
	}
	@Override
	public void onClick(View v) {
		if (contentView.historyback.size() > 1)
			contentView.back();
		else
			contentView.context.finish();
	}
}
