package unnamed;

import android.view.View;

/** Deletes the row's comment on the server, off the UI thread. */
final class DeleteClickListener implements View.OnClickListener {
	final FeedItemAdapter adapter;
	final FeedItem item;
	final int position;

	DeleteClickListener(FeedItemAdapter adapter, FeedItem item, int position) {
		this.adapter = adapter;
		this.item = item;
		this.position = position;
	}

	@Override
	public final void onClick(View view) {
		// Each click starts a new thread; the runnable reads adapter, item and position from this
		// listener.
		new Thread(new RemoveItemRunnable(this)).start();
	}
}
