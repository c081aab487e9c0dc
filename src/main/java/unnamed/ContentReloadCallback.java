package unnamed;

import cn.zhui.client3503308.view.ContentShowView;

public final class ContentReloadCallback implements PageAction {
	private ContentShowView contentView;
	public ContentReloadCallback(ContentShowView vie){
		contentView=vie;
	}
	@Override
	public void onReload() {
		// Reloads the web view's current document. It does not start the content load thread.
		contentView.webView.reload();
	}

}
