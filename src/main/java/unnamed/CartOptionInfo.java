/*
 * Holder for an option count and a text that starts empty; the argument is unused.
 */
package unnamed;

import cn.zhui.client3503308.view.WeShopOrderCartView;

public final class CartOptionInfo {
	public int count;
	String text = "";

	public CartOptionInfo(WeShopOrderCartView weShopOrderCartView) {		
	}
}
