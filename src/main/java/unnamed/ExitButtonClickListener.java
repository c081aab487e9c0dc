/*
 * Asks the user to confirm leaving the web app when the exit button is tapped, and hands the
 * positive button to ExitButtonConfirmListener with this listener.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.zhui.client3503308.R;

/** Asks before leaving the web app. */
final class ExitButtonClickListener implements View.OnClickListener {
	final HtmlModeSetup setup;

	ExitButtonClickListener(HtmlModeSetup setup) {
		this.setup = setup;
	}

	@Override
	public void onClick(View v) {
		// The dialog hangs off the setup's activity; the cancel button has no listener, so it only
		// closes the dialog.
		new AlertDialog.Builder(setup.loader.activity).setIcon(R.drawable.alert_dialog_icon).setTitle(R.string.dialog_title)
				.setMessage(R.string.exit_confirm).setPositiveButton(R.string.button_confirm, new ExitButtonConfirmListener(this))
				.setNegativeButton(R.string.button_cancel, null).show();
	}
}
