/*
 * Sends the WebView's file-upload requests in HTML mode to a system chooser and shows JavaScript
 * alerts as native dialogs. Each openFileChooser overload stores the page's ValueCallback on
 * HtmlModeActivity through setUploadCallback. It then starts a GET_CONTENT chooser with request
 * code 1, so the callback is held by the activity while the chooser is open.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.zhui.client3503308.HtmlModeActivity;
import cn.zhui.client3503308.MyWebChromeClient;
import cn.zhui.client3503308.R;

// web chrome client
final class FileChooserChromeClient extends MyWebChromeClient {
  private HtmlModeSetup setup;

  FileChooserChromeClient(HtmlModeSetup setup, WebChromeClient defaultClient) {
    super(defaultClient);
    this.setup = setup;
  }

  @Override
  public final void openFileChooser(ValueCallback uploadMsg, String acceptType) {
    // The acceptType argument is ignored, and this overload always asks for images.
    HtmlModeActivity.setUploadCallback(setup.loader.activity, uploadMsg);
    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
    intent.addCategory(Intent.CATEGORY_OPENABLE);
    intent.setType("image/*");
    setup.loader.activity.startActivityForResult(Intent.createChooser(intent, setup.loader.activity.getString(R.string.choose_image)),
			     1);
  }

  @Override
  public final void openFileChooser(ValueCallback uploadMsg, String acceptType, String mediaType) {
    // acceptType and mediaType are ignored. Like the two-argument overload, this one always asks
    // for images and replaces any stored callback.
    HtmlModeActivity.setUploadCallback(setup.loader.activity, uploadMsg);
    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
    intent.addCategory(Intent.CATEGORY_OPENABLE);
    intent.setType("image/*");
    setup.loader.activity.startActivityForResult(Intent.createChooser(intent, setup.loader.activity.getString(R.string.choose_image)),
			     1);
  }

  @Override
  public final void openFileChooser(ValueCallback uploadMsg) {
    // Unlike the other overloads, a request made while a callback is already stored is dropped.
    // This overload also accepts any file type.
    if (HtmlModeActivity.getUploadCallback(setup.loader.activity) != null) return;
    HtmlModeActivity.setUploadCallback(setup.loader.activity, uploadMsg);
    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
    intent.addCategory(Intent.CATEGORY_OPENABLE);
    intent.setType("*/*");
    setup.loader.activity.startActivityForResult(Intent.createChooser(intent, setup.loader.activity.getString(R.string.choose_file)),
			     1);
  }

  @Override
  public final boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
    AlertDialog.Builder builder = new AlertDialog.Builder(setup.loader.activity)
    .setTitle(R.string.dialog_title).setMessage(message)
    .setNegativeButton(R.string.content_close, new JsAlertDismissListener(this));
    // The dialog cannot be cancelled, so the close button is the only way to dismiss it.
    builder.setCancelable(false);
    builder.create();
    builder.show();
    // The JavaScript result is completed at once, before the user closes the dialog, so the page's
    // script does not wait for it.
    result.cancel();
    // Returning true tells the WebView the alert is handled here, so it shows no default dialog.
    return true;
  }
}
