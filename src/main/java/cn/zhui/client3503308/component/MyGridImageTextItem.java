package cn.zhui.client3503308.component;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3503308.BaseActivity;

/** A grid cell: an image of the given width with a title and a summary below it. */
public class MyGridImageTextItem extends LinearLayout {
	public ImageView imageView;
	public TextView titleView;
	public TextView summaryView;

	/**
	 * Framed gives the image a 2-pixel border inside the same width-by-width square.
	 */
	public MyGridImageTextItem(BaseActivity activity, int width, boolean framed) {
		super(activity);
		setOrientation(VERTICAL);
		imageView = new MyGridImageView(activity, framed);
		// The image is square at width by width. Title and summary take their natural height below
		// it.
		addView(imageView, new LayoutParams(width, width));
		titleView = new TextView(activity);
		addView(titleView);
		summaryView = new TextView(activity);
		summaryView.setTextSize(12);
		addView(summaryView);
	}
}
