/*
 * Applies an order-submit response to the submit view. On success it applies the result, then
 * swaps any new coupon and promotion amounts into the running total and redraws the total text;
 * otherwise it shows the status message.
 */
package unnamed;

import cn.zhui.client3503308.view.WeShopOrderSubmitView;

final class OrderSubmitUpdater implements Runnable {
	private SubmitContext holder;
	private SubmitResult2 response;

	OrderSubmitUpdater(SubmitContext holder, SubmitResult2 response) {
		this.holder = holder;
		this.response = response;
	}

	@Override
	public final void run() {
		if (response.status.success) {
			WeShopOrderSubmitView.applyResult(holder.loader.view, response);
			if (response.coupons.count > 0 && response.coupons.selected != null
					&& response.coupons.selected.amount != null
					&& !response.coupons.selected.amount.equals("")) {
				// The stored coupon amount is taken out of the total before the new amount is
				// stored and added back. For example, a total of 50 with 3 stored and a new amount
				// of "8" gives 47, then 55, shown as the symbol followed by 55.00.
				WeShopOrderSubmitView.subtractFromTotal(holder.loader.view,
						WeShopOrderSubmitView.getCouponAmount(holder.loader.view));
				WeShopOrderSubmitView.setCouponAmount(holder.loader.view,
						Double.parseDouble(response.coupons.selected.amount));
				WeShopOrderSubmitView.addToTotal(holder.loader.view,
						WeShopOrderSubmitView.getCouponAmount(holder.loader.view));
				WeShopOrderSubmitView.getTotalView(holder.loader.view)
						.setText(
								WeShopOrderSubmitView.getCurrencySymbol(holder.loader.view)
										+ String.format("%.2f", WeShopOrderSubmitView.getTotal(holder.loader.view)));
			}
			// The promotion follows the same swap; a non-numeric amount string makes parseDouble
			// throw NumberFormatException out of run.
			if (response.promotion != null && response.promotion.selected != null
					&& !response.promotion.selected.amount.equals("")) {
				WeShopOrderSubmitView.subtractFromTotal(holder.loader.view,
						WeShopOrderSubmitView.getPromotionAmount(holder.loader.view));
				WeShopOrderSubmitView.setPromotionAmount(holder.loader.view,
						Double.parseDouble(response.promotion.selected.amount));
				WeShopOrderSubmitView.addToTotal(holder.loader.view,
						WeShopOrderSubmitView.getPromotionAmount(holder.loader.view));
				WeShopOrderSubmitView.getTotalView(holder.loader.view)
						.setText(
								WeShopOrderSubmitView.getCurrencySymbol(holder.loader.view)
										+ String.format("%.2f", WeShopOrderSubmitView.getTotal(holder.loader.view)));
			}
		} else {
			WeShopOrderSubmitView.showError(holder.loader.view,
					WeShopOrderSubmitView.getActivity(holder.loader.view), response.status.message);
		}
	}
}
