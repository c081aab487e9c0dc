/*
 * Holder for a price label and an amount string; the constructor ignores its argument.
 */
package unnamed;

import cn.zhui.client3503308.view.WeShopOrderSubmitView;

public final class PriceInfo {
	public String label;
	public String amount;

	public PriceInfo(WeShopOrderSubmitView weShopOrderSubmitView) {
	}
}
