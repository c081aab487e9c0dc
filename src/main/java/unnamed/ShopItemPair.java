/*
 * Two products for one shop row. ShopHomeAdapter hides the right half when right is null.
 */
package unnamed;

import cn.zhui.client3503308.view.WeShopShopHomeView;

public final class ShopItemPair {

	public PersonalCenterItem left, right;
	
	public ShopItemPair(WeShopShopHomeView view) {
		
	}
}
