/*
 * Shows or hides the image viewer's controls on each click by calling toggleControls on the
 * activity's controller.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3503308.ImageViewerActivity;

public final class ImageViewerControlsToggleListener implements View.OnClickListener {
  private ImageViewerActivity activity;

  public ImageViewerControlsToggleListener(ImageViewerActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    this.activity.controller.toggleControls();
  }
}
