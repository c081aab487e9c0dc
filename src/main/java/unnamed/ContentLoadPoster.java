package unnamed;

/** Shows the loading dialog while a reload link loads. */
final class ContentLoadPoster implements Runnable {
	private final ContentWebViewClient client;

	ContentLoadPoster(ContentWebViewClient client) {
		this.client = client;
	}

	@Override
	public void run() {
		// The view's single progress dialog; nothing here hides it again.
		client.view.progressDialog.show();
	}
}
