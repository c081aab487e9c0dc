/*
 * Reports WebView load errors in the image viewer as a long toast and otherwise keeps the default
 * WebView behaviour.
 */
package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import cn.zhui.client3503308.ImageViewerActivity;
import cn.zhui.client3503308.R;

public final class ErrorWebViewClient extends WebViewClient {
  private ImageViewerActivity activity;

  public ErrorWebViewClient(ImageViewerActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
    // The message is the localized error text, then a colon, then the WebView's own description of
    // the error.
    Toast.makeText(this.activity, this.activity.getString(R.string.web_load_error) + ": " + description, Toast.LENGTH_LONG).show();
  }

  @Override
  public final void onPageFinished(WebView view, String url) {
    // Adds nothing beyond the base class.
    super.onPageFinished(view, url);
  }
}
