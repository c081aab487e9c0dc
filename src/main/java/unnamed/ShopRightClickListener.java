package unnamed;

import android.view.View;

/** Opens the action of the item in a shop row's right half. */
final class ShopRightClickListener implements View.OnClickListener {
	private ShopHomeAdapter adapter;
	private PersonalCenterItem item;

	ShopRightClickListener(ShopHomeAdapter adapter, PersonalCenterItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public final void onClick(View view) {
		// Same launch as the left half; only the item bound to it differs.
		ActionLauncher.launch(adapter.activity, item.action, null);
	}
}
