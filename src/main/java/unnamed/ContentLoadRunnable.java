package unnamed;

import cn.zhui.client3503308.view.ContentShowView;

public final class ContentLoadRunnable implements Runnable {
	final ContentShowView contentView;
	public ContentLoadRunnable(ContentShowView view) {
		contentView=view;
	}
	@Override
	public void run() {

		try {
			// loading keeps a second load from starting while one runs. It is cleared after a
			// successful load, an exception, or by the failure dialog (GetActionDialog).
			boolean idle;
			synchronized (contentView) { // check and set in one step, so two threads never both load
				idle = !contentView.loading;
				contentView.loading = true;
			}
			if (idle) {
				ApiClient.log("ZhuiDebug", "screenwidth"+ this.contentView.screenwidth + ":");
				
				// Page 1 starts a new buffer, and later pages keep adding to webcontent.
				if (this.contentView.CurrentPage == 1)
					this.contentView.webcontent = new StringBuilder();
				// NightMode and NoOptimize are read from preferences on every load, so menu
				// toggles apply on the next load.
				int noOptimize=this.contentView.p.getInt("NoOptimize", 0);
				
				this.contentView.NightMode = this.contentView.p.getBoolean("NightMode", false);
				
				this.contentView.contentshowInfo = ApiClient.loadPage(this.contentView.context,this.contentView.ai.type,this.contentView.ai.actionId,this.contentView.url,this.contentView.ai.actionParam,this.contentView.CurrentPage,noOptimize,this.contentView.NavID,this.contentView.Refresh, this.contentView.screenwidth,this.contentView.ai,this.contentView.Refresh=="1");
				
				// Refresh is used once per request and then reset, so later page loads are not
				// forced.
				this.contentView.Refresh = "0";
				// The progress dialog is dismissed before the result check so it closes on both
				// paths.
				this.contentView.progressDialog.dismiss();
				ApiClient.log("ZhuiDebug", "EndLoadingHtml");
				
				if (!this.contentView.contentshowInfo.result.success) {
					// 加载失败时在对话框中提示
					this.contentView.progressDialog.dismiss();

					this.contentView.GetActionDialog(this.contentView.context, this.contentView.contentshowInfo.result);
				} else {
					// The content is shown through a Runnable posted to the view's handler.
					this.contentView.mHandler.post(new ContentShowRunnable(this));
					this.contentView.loading = false;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			this.contentView.loading = false;
			this.contentView.progressDialog.dismiss();
			this.contentView.mHandler.post(new ContentErrorRunnable(this, e));
		}

	}
}
