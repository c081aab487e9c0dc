package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.zhui.client3503308.R;

/** Goes back in the page, or asks before leaving the web app when there is nothing to go back to. */
final class FloatButtonClickListener implements View.OnClickListener {
	final HtmlModeSetup setup;

	FloatButtonClickListener(HtmlModeSetup setup) {
		this.setup = setup;
	}

	@Override
	public void onClick(View v) {
		// WebView history is used first; the exit question appears only when there is nothing to
		// go back to. Cancel passes null and only closes.
		if (setup.loader.activity.webView.canGoBack())
			setup.loader.activity.webView.goBack();
		else
			new AlertDialog.Builder(setup.loader.activity).setIcon(R.drawable.alert_dialog_icon).setTitle(R.string.dialog_title)
					.setMessage(R.string.exit_confirm).setPositiveButton(R.string.button_confirm, new FloatExitConfirmListener(this))
					.setNegativeButton(R.string.button_cancel, null).show();
	}
}
