/*
 * Takes the order's second action. If the action is marked confirmed, it runs
 * ConfirmActionListener at once; otherwise it asks first in a dialog whose message has each "#"
 * replaced by the action's title.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.zhui.client3503308.R;

/** An order row's second button: asks first, then runs the order's second action. */
final class SecondActionClickListener implements View.OnClickListener {
	final OrderListAdapter adapter;
	final OrderGroup item;

	SecondActionClickListener(OrderListAdapter adapter, OrderGroup item) {
		this.adapter = adapter;
		this.item = item;
	}

	public void onClick(View v) {
		// The order must hold at least two actions, since index 1 is the second.
		ActionItem action = (ActionItem) item.actions.get(1);
		if (action.confirmed) {
			// No dialog exists on this path, so null and 0 are passed.
			new ConfirmActionListener(this).onClick(null, 0);
			return;
		}
		new AlertDialog.Builder(adapter.activity).setTitle(action.title)
				.setMessage(adapter.activity.getString(R.string.order_action_confirm).replace("#", action.title))
				.setPositiveButton(R.string.button_ok, new ConfirmActionListener(this))
				.setNegativeButton(R.string.order_cancel, new MyOrderDialogDismissListener(adapter.view)).show();
	}
}
