package unnamed;

import android.view.View;

/** Opens the action of the item in a shop row's left half. */
final class ShopLeftClickListener implements View.OnClickListener {
	private ShopHomeAdapter adapter;
	private PersonalCenterItem item;

	ShopLeftClickListener(ShopHomeAdapter adapter, PersonalCenterItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public final void onClick(View view) {
		// Uses the adapter's activity and passes null as the third argument, the same as the right
		// half.
		ActionLauncher.launch(adapter.activity, item.action, null);
	}
}
