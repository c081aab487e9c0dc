/*
 * Starts the camera to take a form photo into a fixed file under the app's folder on external
 * storage. When storage is not mounted, a dialog shows the state instead.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import cn.zhui.client3503308.R;
import cn.zhui.client3503308.view.ActionView;

import java.io.File;
import java.io.IOException;

public final class CameraCaptureClickListener implements android.view.View.OnClickListener {
	private ActionView view;
	public CameraCaptureClickListener(ActionView actionView) {
		view = actionView;
	}

	@Override
	public final void onClick(View view) {
		String state = Environment.getExternalStorageState();
		// The camera is only launched when external storage is writable.
		if (state.equals(Environment.MEDIA_MOUNTED)) {
		    // The name is fixed, e.g. ".../Android/data/<package>/files/camera.jpg", so every
		    // capture reuses and overwrites the same file.
		    String path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separatorChar + "Android/data/" + ActionView.getHostActivity(this.view).getPackageName() + "/files/" + "camera.jpg";
		    File file = new File(path);
		    try {
		        if (!file.exists()) {
		            // The parent directories are made first, since createNewFile needs them to
		            // exist.
		            file.getParentFile().mkdirs();
		            file.createNewFile();
		        }
		    } catch (IOException ioexception) {
		        // A failure to create the file is only logged, and the camera is still launched
		        // with that path.
		        ApiClient.logError("ClientDebug", "Could not create file.", ioexception);
		    }
		    ApiClient.log("ClientDebug", path);
		    Uri uri = Uri.fromFile(file);
		    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		    intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
		    // Request code 1 marks a camera result. The photo is written to the file given as
		    // EXTRA_OUTPUT, not returned in the intent.
		    ActionView.getHostActivity(this.view).startActivityForResult(intent, 1);
		} else {
		    (new AlertDialog.Builder(ActionView.getHostActivity(this.view))).setMessage(ActionView.getHostActivity(this.view).getString(R.string.no_storage_card) + state).setCancelable(true).create().show();
		}
	}
}
