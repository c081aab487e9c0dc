/*
 * Shows the image viewer's controls on every touch without consuming it. Returning false lets the
 * view handle the event as usual.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client3503308.ImageViewerActivity;

public final class ImageTouchListener implements View.OnTouchListener {
  private ImageViewerActivity activity;

  public ImageTouchListener(ImageViewerActivity activity) {
    this.activity = activity;
  }

  @Override
  public final boolean onTouch(View view, MotionEvent event) {
    this.activity.controller.showControls();
    return false;
  }

}
