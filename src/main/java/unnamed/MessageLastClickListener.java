package unnamed;

import android.view.View;

/** Opens the conversation's chat for a result, so that its return reloads the list. */
final class MessageLastClickListener implements View.OnClickListener {
	private MessageLastAdapter adapter;
	private MessageSummary item;

	MessageLastClickListener(MessageLastAdapter adapter, MessageSummary item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		// The null third argument passes no extra context; the item's action decides where it
		// goes.
		ActionLauncher.launch(adapter.activity, item.action, null);
	}
}
