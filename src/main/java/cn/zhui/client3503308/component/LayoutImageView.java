/*
 * Rebuilds a horizontal row of square image views, one per entry in the list. Each cell is sized
 * from the activity's screen width, and the activity's image loader fills it from a URL built for
 * that size.
 */
package cn.zhui.client3503308.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.zhui.client3503308.BaseActivity;
import unnamed.ApiClient;

import java.util.ArrayList;

/** A row of images, each a third of the width, loaded from their URLs. */
public class LayoutImageView extends LinearLayout {
	public LayoutImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setImageResource(BaseActivity activity, ArrayList images) {
		removeAllViews();
		// Three cells and their 4-pixel margins on both sides fill the width: on a 720-pixel
		// screen, 720 / 3 - 8 = 232, and 232 + 8 = 240 per cell.
		int size = activity.screenWidth / 3 - 8;
		for (Object url : images) {
			ImageView image = new ImageView(activity);
			LayoutParams params = new LayoutParams(size, size);
			params.setMargins(4, 4, 4, 4);
			addView(image, params);
			activity.imageLoader.loadImage(activity, ApiClient.buildImageUrl(activity, String.valueOf(url), size, size),
					image, activity.defaultImage, size, size, null, 0);
		}
	}
}
