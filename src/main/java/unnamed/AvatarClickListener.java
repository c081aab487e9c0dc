/*
 * When a message avatar is tapped, builds an action of type 200009 whose parameter names the
 * sender by hpUid and hands it to the launcher with the adapter's activity.
 */
package unnamed;

import android.view.View;

/** Opens the home page of the message's sender (type 200009). */
final class AvatarClickListener implements View.OnClickListener {
	private MessageHistoryAdapter adapter;
	private MessageItem item;

	AvatarClickListener(MessageHistoryAdapter adapter, MessageItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		ActionItem home = new ActionItem();
		home.type = 200009;
		home.actionParam = "&hpUid=" + item.senderId;
		ActionLauncher.launch(adapter.activity, home, null);
	}
}
