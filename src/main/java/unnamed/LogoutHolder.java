/*
 * Builds the confirmation dialog on the owning adapter's activity at each tap. The cancel button
 * has no listener, so it only closes the dialog. The confirm listener receives this holder and
 * reaches the adapter through its owner field.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.zhui.client3503308.R;

/** The sign-out row: asks first, then LogoutConfirmListener signs out. */
final class LogoutHolder implements View.OnClickListener {
	final OptionListAdapter owner;

	LogoutHolder(OptionListAdapter owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		new AlertDialog.Builder(owner.activity).setIcon(R.drawable.alert_dialog_icon).setTitle(R.string.dialog_title)
				.setMessage(R.string.logout_confirm).setPositiveButton(R.string.button_confirm, new LogoutConfirmListener(this))
				.setNegativeButton(R.string.button_cancel, null).show();
	}
}
