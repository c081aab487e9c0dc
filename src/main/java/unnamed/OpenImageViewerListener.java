/*
 * Opens the full image viewer for the same source and closes the dialog activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3503308.ImageViewDialogActivity;
import cn.zhui.client3503308.ImageViewerActivity;

public final class OpenImageViewerListener implements View.OnClickListener {
  private ImageViewDialogActivity activity;

  public OpenImageViewerListener(ImageViewDialogActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    Intent intent = new Intent(this.activity, ImageViewerActivity.class);
    // The source id is passed under the SourceID extra.
    intent.putExtra("SourceID", ImageViewDialogActivity.getSourceId(this.activity));
    this.activity.startActivity(intent);
    // The dialog is finished after the viewer starts, so it does not stay beneath it.
    this.activity.finish();
  }

}
