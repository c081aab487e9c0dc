package unnamed;

import android.view.View;

/** A product row's second button: runs the line's second action. */
final class OrderSecondButtonListener implements View.OnClickListener {
	private final WeShopOrderAdapter adapter;
	private final OrderItem item;

	OrderSecondButtonListener(WeShopOrderAdapter adapter, OrderItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	public void onClick(View v) {
		// The line needs at least two actions, or get(1) throws.
		ActionLauncher.launch(adapter.activity, item.actions.get(1), null);
	}
}
