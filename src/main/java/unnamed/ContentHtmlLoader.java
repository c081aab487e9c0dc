/*
 * Runnable that feeds the content view's generated HTML into its web view, with network images
 * blocked while the page loads.
 */
package unnamed;

import cn.zhui.client3503308.view.ContentShowView;

public final class ContentHtmlLoader implements Runnable {
	private ContentShowView contentView;
	public ContentHtmlLoader(ContentShowView view){
		contentView=view;
	}
	@Override
	public void run() {
		try{
			this.contentView.webView.getSettings().setBlockNetworkImage(true);
			ApiClient.log("ZhuiDebug", "ReadyLoadData");
			// The HTML is passed in as a string with empty base and history URLs rather than being
			// fetched.
			this.contentView.webView.loadDataWithBaseURL("", contentView.getHtml(), "text/html", "utf-8", "");
			ApiClient.log("ZhuiDebug", "StartLoadData");
		}
		catch(Exception e){
			
		}
	}
}
