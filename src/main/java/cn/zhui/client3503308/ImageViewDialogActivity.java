/*
 * The image_dialog layout's button opens the full viewer through OpenImageViewerListener.
 * getSourceId reads the "SourceID" extra on each call and gives null when it is missing.
 */
package cn.zhui.client3503308;

import android.app.Activity;
import android.os.Bundle;

import unnamed.OpenImageViewerListener;

/** A form's image, offered for the full viewer (extra "SourceID"). */
public class ImageViewDialogActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.image_dialog);
		findViewById(R.id.image_dialog_open).setOnClickListener(new OpenImageViewerListener(this));
	}

	public static String getSourceId(ImageViewDialogActivity a) {
		return a.getIntent().getStringExtra("SourceID");
	}
}
