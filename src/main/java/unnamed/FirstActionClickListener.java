/*
 * Runs an order group's first action when the row's first button is tapped, handing the order list
 * view's action listener to ActionLauncher.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3503308.view.WeShopMyOrderView;

/** An order row's first button: runs the order's first action. */
final class FirstActionClickListener implements View.OnClickListener {
	private final OrderListAdapter adapter;
	private final OrderGroup item;

	FirstActionClickListener(OrderListAdapter adapter, OrderGroup item) {
		this.adapter = adapter;
		this.item = item;
	}

	public void onClick(View v) {
		// Index 0 must exist, since the get call throws IndexOutOfBoundsException on a group with
		// no actions.
		ActionLauncher.runActionWithListener(adapter.activity, (ActionItem) item.actions.get(0),
				WeShopMyOrderView.getActionListener(adapter.view), null, null);
	}
}
