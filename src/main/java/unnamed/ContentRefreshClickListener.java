/*
 * Click handler that passes a refresh-button tap on to the content view's refresh method.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3503308.view.ContentShowView;

public final class ContentRefreshClickListener implements View.OnClickListener {
	private ContentShowView contentView;
	public ContentRefreshClickListener(ContentShowView view){
		contentView=view;
	}
	@Override
	public void onClick(View v) {
		contentView.refresh();
	}
}
