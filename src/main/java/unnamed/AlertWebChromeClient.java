/*
 * Replaces the WebView's JavaScript alert handling with an app-styled dialog that shows the page's
 * message and has a single close button. The dialog is built on the application's current context,
 * not the WebView's.
 */
package unnamed;

import android.app.AlertDialog;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.zhui.client3503308.MyApplication;
import cn.zhui.client3503308.MyWebChromeClient;
import cn.zhui.client3503308.R;
import cn.zhui.client3503308.view.WeShopAroundDetailView;

public final class AlertWebChromeClient extends MyWebChromeClient
{
    public AlertWebChromeClient(WeShopAroundDetailView view, WebChromeClient child)
    {
        super(child);
    }

    @Override
    public final boolean onJsAlert(WebView view, String url, String message, JsResult result)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(MyApplication.currentContext)
                .setTitle(R.string.dialog_title)
                .setMessage(message)
                .setNegativeButton(R.string.content_close, new JsAlertDismissListener(this));
        builder.setCancelable(true);
        builder.create();
        builder.show();
        // Cancelling the JsResult at once lets the page's alert() call return without waiting for
        // the dialog, and returning true stops the WebView from showing its own alert.
        result.cancel();
        return true;
    }
}
