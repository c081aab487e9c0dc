package unnamed;

import android.content.Intent;

/** Receives the result of a screen that the page started. */
public interface ActivityResultCallback {
	/**
	 * runActionWithListener stores it as BaseActivity.resultCallback. Pages it opens report under
	 * REQUEST_PAGE.
	 */
	void onActivityResult(int requestCode, int resultCode, Intent data);
}
