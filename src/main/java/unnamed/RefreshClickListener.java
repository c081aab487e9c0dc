/*
 * Reloads the image viewer's current source by starting a new PageLoadTask. Each click starts
 * another task.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3503308.ImageViewerActivity;

final class RefreshClickListener implements View.OnClickListener {
  private ImageViewerMenuAdapter adapter;

  RefreshClickListener(ImageViewerMenuAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  public final void onClick(android.view.View v) {
    new PageLoadTask(this.adapter.activity, ImageViewerActivity.getSourceId(this.adapter.activity)).execute();
  }
}
