/*
 * Shows the image viewer's controls on every touch, and gives the touched view focus on press and
 * release if it lacks it.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client3503308.ImageViewerActivity;

public final class ImageFocusTouchListener implements View.OnTouchListener {
  private ImageViewerActivity activity;

  public ImageFocusTouchListener(ImageViewerActivity activity) {
    this.activity = activity;
  }

  @Override
  public final boolean onTouch(View view, MotionEvent event) {
    this.activity.controller.showControls();
    switch (event.getAction()) {
    case MotionEvent.ACTION_DOWN:
    case MotionEvent.ACTION_UP:
      if (!view.hasFocus()) {
	view.requestFocus();
      }
      break;
    }

    // Returns false so the view still handles the touch itself.
    return false;
  }
}
