/*
 * Shows one map entry's card, taking the entry from the "mapitem" extra and laying it out in a
 * view built with this activity. The widgets sit in private fields reached only through static
 * getters and setters, so other code can register them and the runnable posted by loadCard can
 * read them. Each getter returns null until its setter has run.
 */
package cn.zhui.client3503308;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import unnamed.ImageLoader;
import unnamed.MapCardRunnable;
import unnamed.MapCardView;
import unnamed.MapInfo;

/** A map entry's card: its image, name, address, description and phone (tap to dial). */
public class MapCardActivity extends Activity {
	public ImageLoader imageLoader = new ImageLoader();
	/**
	 * Holds the app icon's resource id as a boxed Integer.
	 */
	public Object defaultImage = R.drawable.icon;
	/**
	 * Created with the activity, so what is posted to it runs on the main thread, where the card's
	 * views may be changed.
	 */
	private final Handler handler = new Handler();
	private ImageView imageView;
	private TextView nameText;
	private TextView addressText;
	private TextView descriptionText;
	private TextView phoneText;
	private RelativeLayout phoneLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(new MapCardView(this, this));
	}

	public void showTitle(String title, Object unused) {
		setTitle(title);
	}

	public static MapInfo getCard(MapCardActivity a) {
		// Returns null when the intent has no "mapitem" extra.
		return (MapInfo) a.getIntent().getSerializableExtra("mapitem");
	}

	/** The image is as wide as the screen and half as high. */
	public static int getImageWidth(MapCardActivity a) {
		// The current display's width in pixels: a screen 1080 pixels wide gives an image 1080 by
		// 540.
		return a.getResources().getDisplayMetrics().widthPixels;
	}

	public static int getImageHeight(MapCardActivity a) {
		// Integer division drops the odd pixel: a width of 721 gives 360.
		return getImageWidth(a) / 2;
	}

	public static void loadCard(MapCardActivity a) {
		// Posting puts off filling the card until a later pass of the main loop, after the current
		// call returns.
		a.handler.post(new MapCardRunnable(a));
	}

	public static ImageView getImageView(MapCardActivity a) {
		return a.imageView;
	}

	public static void setImageView(MapCardActivity a, ImageView view) {
		a.imageView = view;
	}

	public static TextView getNameText(MapCardActivity a) {
		return a.nameText;
	}

	public static void setNameText(MapCardActivity a, TextView view) {
		a.nameText = view;
	}

	public static TextView getAddressText(MapCardActivity a) {
		return a.addressText;
	}

	public static void setAddressText(MapCardActivity a, TextView view) {
		a.addressText = view;
	}

	public static TextView getDescriptionText(MapCardActivity a) {
		return a.descriptionText;
	}

	public static void setDescriptionText(MapCardActivity a, TextView view) {
		a.descriptionText = view;
	}

	public static TextView getPhoneText(MapCardActivity a) {
		return a.phoneText;
	}

	public static void setPhoneText(MapCardActivity a, TextView view) {
		a.phoneText = view;
	}

	public static RelativeLayout getPhoneLayout(MapCardActivity a) {
		return a.phoneLayout;
	}

	public static void setPhoneLayout(MapCardActivity a, RelativeLayout view) {
		a.phoneLayout = view;
	}
}
