/*
 * Click handler that passes a forward-button tap on to the content view's forward method.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3503308.view.ContentShowView;

public final class ContentForwardClickListener implements View.OnClickListener {
	private ContentShowView contentView;
	public ContentForwardClickListener(ContentShowView view){
		contentView=view;
	}
	@Override
	public void onClick(View v) {
		contentView.forward();
	}
}
