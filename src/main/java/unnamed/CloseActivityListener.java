/*
 * Closes the image viewer when the view this listener is attached to is clicked.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3503308.ImageViewerActivity;

public final class CloseActivityListener implements View.OnClickListener {
  private ImageViewerActivity activity;

  public CloseActivityListener(ImageViewerActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    this.activity.finish();
  }
}
