package cn.zhui.client3503308.component;

import android.widget.ImageView;

import cn.zhui.client3503308.BaseActivity;

/** An image cell of a grid; with a frame it gets a thin border around the image. */
public class MyGridImageView extends ImageView {
	public MyGridImageView(BaseActivity activity, boolean framed) {
		super(activity);
		if (framed) {
			// The padding lets the grey background show as a 2-pixel border around the image.
			setPadding(2, 2, 2, 2);
			setBackgroundColor(0xFFDDDDDD);
		}
	}
}
