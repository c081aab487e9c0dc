/*
 * Chrome client for the inner web view that handles page file pickers, JavaScript alerts and
 * geolocation prompts. File pickers keep the page's callback in webView.mUploadMessage and open a
 * system chooser with request code 1. Alerts and geolocation prompts appear as dialogs on
 * MyApplication.currentContext.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.zhui.client3503308.MyApplication;
import cn.zhui.client3503308.MyWebChromeClient;
import cn.zhui.client3503308.R;
import cn.zhui.client3503308.view.InnerWebView;

public final class InnerWebChromeClient extends MyWebChromeClient {
	private InnerWebView webView;
	public InnerWebChromeClient(InnerWebView webView,WebChromeClient defaultClient) {
		super(defaultClient);
		this.webView=webView;
	}

	/**
	 * This overload takes a capture hint. Both it and the two-argument version limit the chooser
	 * to images whatever acceptType says.
	 */
	@Override
	@TargetApi(Build.VERSION_CODES.ECLAIR_MR1)
	public void openFileChooser(ValueCallback uploadMsg, String acceptType,
			String capture) {
		this.webView.mUploadMessage = uploadMsg;
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		intent.setType("image/*");
		this.webView.context.startActivityForResult(
				Intent.createChooser(intent,
						this.webView.context.getString(R.string.choose_image)),
				1);
	}

	@Override
	@TargetApi(Build.VERSION_CODES.ECLAIR_MR1)
	public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
		this.webView.mUploadMessage = uploadMsg;
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		intent.setType("image/*");
		this.webView.context.startActivityForResult(
				Intent.createChooser(intent,
						this.webView.context.getString(R.string.choose_image)),
				1);
	}

	/**
	 * The single-argument overload allows any file type, and it starts a chooser only when no
	 * callback is already stored in mUploadMessage.
	 */
	@Override
	public void openFileChooser(ValueCallback uploadMsg) {
		if (this.webView.mUploadMessage == null) {
			this.webView.mUploadMessage = uploadMsg;
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.addCategory(Intent.CATEGORY_OPENABLE);
			intent.setType("*/*");
			this.webView.context.startActivityForResult(
					Intent.createChooser(
							intent,
							this.webView.context
									.getString(R.string.choose_file)), 1);
		}
	}

	/**
	 * Shows the alert text in a dialog with a close button, then cancels the JsResult at once and
	 * returns true, so the web view shows no alert of its own. Page script therefore resumes
	 * without waiting for the user to close the dialog.
	 */
	@Override
	public boolean onJsAlert(WebView view, String url, String message,
			JsResult result) {

		AlertDialog.Builder builder = new AlertDialog.Builder(
				MyApplication.currentContext)
				.setTitle(R.string.dialog_title)
				.setMessage(message)
				.setNegativeButton(R.string.content_close, new JsAlertDismissListener(this));
		builder.setCancelable(true);
		builder.create();
		builder.show();
		result.cancel();
		return true;

	}

	/**
	 * Asks the user whether origin may use geolocation. OK grants it, while Cancel or dismissing
	 * the dialog denies it; the false third argument means the choice is not remembered.
	 */
	@Override
	public void onGeolocationPermissionsShowPrompt(final String origin,
			final GeolocationPermissions.Callback callback) {
		new AlertDialog.Builder(MyApplication.currentContext)
				.setTitle(R.string.dialog_title)
				.setMessage(origin)
				.setPositiveButton(android.R.string.ok,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								callback.invoke(origin, true, false);
							}
						})
				.setNegativeButton(android.R.string.cancel,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								callback.invoke(origin, false, false);
							}
						})
				.setOnCancelListener(new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
						callback.invoke(origin, false, false);
					}
				})
				.show();

	}
}
