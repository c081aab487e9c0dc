package cn.zhui.client3503308;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import unnamed.ApiClient;
import unnamed.ImageLoader;

/** Minimal album (the media area writes the real one): the pictures of extra "piclist", one under another. */
public class AlbumActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout list = new LinearLayout(this);
		list.setOrientation(LinearLayout.VERTICAL);
		int width = getResources().getDisplayMetrics().widthPixels;
		ImageLoader loader = new ImageLoader();
		String[] pictures = getIntent().getStringArrayExtra("piclist");
		for (String url : pictures == null ? new String[0] : pictures) {
			ImageView image = new ImageView(this);
			list.addView(image, new LinearLayout.LayoutParams(width, width));
			loader.loadImage(this, ApiClient.buildImageUrl(this, url, width, width), image, null, width, width, null, 0);
		}
		ScrollView scroll = new ScrollView(this);
		scroll.addView(list);
		setContentView(scroll);
	}
}
