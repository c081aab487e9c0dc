package unnamed;

import cn.zhui.client3503308.view.ContentShowView;

public final class ContentReloadCallback implements PageAction {
	private ContentShowView contentView;
	public ContentReloadCallback(ContentShowView view){
		contentView=view;
	}
	@Override
	public void onReload() {
		// Loads the article again from the server, from its first page.
		contentView.refresh();
	}

}
