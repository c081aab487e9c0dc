/*
 * Stacks one ImageView per picture address in a vertical column inside a scroll view. Each image
 * is fetched by the activity's image loader, with the app icon as its drawable.
 */
package cn.zhui.client3503308.view;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.List;

import cn.zhui.client3503308.BaseActivity;
import cn.zhui.client3503308.R;
import unnamed.ApiClient;

/** A shop's pictures (type 200002, extra "Pictures": their addresses), one under another. */
public class ShopPicturesView extends ScrollView {
	public ShopPicturesView(BaseActivity activity, List pictures) {
		super(activity);
		LinearLayout column = new LinearLayout(activity);
		column.setOrientation(LinearLayout.VERTICAL);
		for (Object picture : pictures) {
			ImageView image = new ImageView(activity);
			// Keeps each picture's aspect ratio when it is scaled to the column.
			image.setAdjustViewBounds(true);
			// Each entry must be a String, or the cast fails.
			activity.imageLoader.loadImage(activity, ApiClient.buildImageUrl(activity, (String) picture, 0, 0), image,
					R.drawable.icon, 0, 0, null, 0);
			column.addView(image);
		}
		addView(column);
	}
}
