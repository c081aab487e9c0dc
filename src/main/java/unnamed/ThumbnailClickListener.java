/*
 * Launches the tapped thumbnail's action through ActionLauncher with the adapter's context and no
 * extra argument.
 */
package unnamed;

import android.view.View;

/** Opens the action of a thumbnail. */
final class ThumbnailClickListener implements View.OnClickListener {
	private ThumbnailAdapter adapter;
	private ThumbnailItem item;

	ThumbnailClickListener(ThumbnailAdapter adapter, ThumbnailItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public final void onClick(View view) {
		ActionLauncher.launch(adapter.context, item.action, null);
	}
}
