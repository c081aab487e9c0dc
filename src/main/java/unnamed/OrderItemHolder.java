package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/** The views of a product row in an order's detail. */
final class OrderItemHolder {
	ImageView image;
	TextView badge;
	TextView name;
	TextView spec;
	TextView status;
	TextView count;
	TextView action1;
	TextView action2;

	/**
	 * All views start null; the adapter argument is not kept.
	 */
	OrderItemHolder(WeShopOrderAdapter adapter) {
	}
}
