package cn.zhui.client3503308;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import unnamed.ApiClient;
import unnamed.ImageLoader;

/** Shows the pictures of the extra "piclist", one at a time; a swipe turns to the next or the one before. */
public class AlbumActivity extends Activity implements View.OnTouchListener {
	private final ImageLoader imageLoader = new ImageLoader();
	private String[] pictures;
	private int index;
	private float downX;
	private ImageView image;
	private TextView position;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.album);
		image = (ImageView) findViewById(R.id.album_image);
		position = (TextView) findViewById(R.id.album_position);
		pictures = getIntent().getStringArrayExtra("piclist");
		image.setOnTouchListener(this);
		// The extra must hold at least one picture, since show(0) reads the first one.
		show(0);
	}

	private void show(int i) {
		index = i;
		position.setText((i + 1) + "/" + pictures.length);
		imageLoader.loadImage(this, ApiClient.buildImageUrl(this, pictures[i], 0, 0), image, R.drawable.icon, 0, 0, null, 0);
	}

	/** A swipe of more than 80 pixels to the left shows the next picture, to the right the one before. */
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN)
			downX = event.getX();
		else if (event.getAction() == MotionEvent.ACTION_UP) {
			float dx = event.getX() - downX;
			// A negative dx means the finger moved left. The index checks stop a swipe at either
			// end, where it does nothing.
			if (dx < -80 && index < pictures.length - 1)
				show(index + 1);
			else if (dx > 80 && index > 0)
				show(index - 1);
		}
		// Returning true keeps the touch stream coming to this view, so the ACTION_UP after an
		// ACTION_DOWN arrives here.
		return true;
	}
}
