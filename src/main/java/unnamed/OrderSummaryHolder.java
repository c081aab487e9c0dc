package unnamed;

import android.widget.TextView;

/** The views of the summary row in an order's detail. */
final class OrderSummaryHolder {
	TextView totalCount;
	TextView totalPrice;
	TextView freight;
	TextView discount;
	TextView payable;

	/**
	 * All five views start null; the adapter argument is not kept.
	 */
	OrderSummaryHolder(WeShopOrderAdapter adapter) {
	}
}
