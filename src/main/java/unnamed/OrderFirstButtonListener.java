package unnamed;

import android.view.View;

/** A product row's first button: runs the line's first action. */
final class OrderFirstButtonListener implements View.OnClickListener {
	private final WeShopOrderAdapter adapter;
	private final OrderItem item;

	OrderFirstButtonListener(WeShopOrderAdapter adapter, OrderItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	public void onClick(View v) {
		// item.actions must hold at least one entry, or get(0) throws.
		ActionLauncher.launch(adapter.activity, item.actions.get(0), null);
	}
}
