package unnamed;

import android.view.View;

import org.json.JSONObject;

/** A tap on an order row opens the order; on a product row of a detail, the product. */
final class OrderItemClickListener implements View.OnClickListener {
	private OrderListAdapter listAdapter;
	private OrderGroup group;
	private WeShopOrderAdapter detailAdapter;
	private OrderItem item;

	OrderItemClickListener(OrderListAdapter adapter, OrderGroup group) {
		this.listAdapter = adapter;
		this.group = group;
	}

	/**
	 * Used for product rows only: item.product must be non-null, or the click throws.
	 */
	OrderItemClickListener(WeShopOrderAdapter adapter, OrderItem item) {
		this.detailAdapter = adapter;
		this.item = item;
	}

	public void onClick(View v) {
		// group is set only by the list constructor, so it tells which kind of row this is.
		if (group != null)
			new OrderViewLoader(listAdapter.view).loadOrder(new OrderInfo(group.id));
		else
			ActionLauncher.launch(detailAdapter.activity, new ActionItem(((JSONObject) item.product).optJSONObject("action")), null);
	}
}
