/*
 * Passes the WebView's loading progress to the image viewer's window progress.
 */
package unnamed;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.zhui.client3503308.ImageViewerActivity;

// WebChromeClient
public final class ProgressChromeClient extends WebChromeClient {
  private ImageViewerActivity activity;

  public ProgressChromeClient(ImageViewerActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onProgressChanged(WebView view, int progress) {
    // WebView reports 0 to 100, while Activity.setProgress expects 0 to 10000, so 50 becomes 5000.
    this.activity.setProgress(progress * 100);
  }
}
