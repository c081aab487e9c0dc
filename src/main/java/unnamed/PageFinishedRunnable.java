package unnamed;

/** Shows the title of the page that has loaded. */
final class PageFinishedRunnable implements Runnable {
	private final InnerWebViewClient client;

	PageFinishedRunnable(InnerWebViewClient client) {
		this.client = client;
	}

	@Override
	public void run() {
		// Sets the hosting context's title to OrgTitle, read when this runs.
		client.webView.context.setTitle(client.webView.OrgTitle);
	}
}
