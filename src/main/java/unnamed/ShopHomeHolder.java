/*
 * Caches the views of both halves of a shop row: container, image box, image, title and price.
 * ShopHomeAdapter looks them up only when it inflates a row. The constructor argument isn't kept.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3503308.view.WeShopShopHomeView;

public final class ShopHomeHolder {

	LinearLayout leftRow, rightRow;
	ImageView leftImage, rightImage;
	TextView leftTitle, leftPrice, rightTitle, rightPrice;
	RelativeLayout leftImageBox, rightImageBox;
	
	ShopHomeHolder(WeShopShopHomeView view) {
	}
}
