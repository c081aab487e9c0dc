/*
 * Reads the stored user name from the "login" shared preferences and names it in a dialog. The
 * positive button hands over to ManageAccountClickListener, and the negative button only closes
 * the dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.zhui.client3503308.R;

/** The account row: names the signed-in user and offers the account's screens. */
final class ManageAccountHolder implements View.OnClickListener {
	final OptionListAdapter owner;

	ManageAccountHolder(OptionListAdapter owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		// Mode 0 is private mode. When no name is stored, the empty default is put into the
		// message.
		String user = owner.activity.getSharedPreferences("login", 0).getString("username", "");
		new AlertDialog.Builder(owner.activity).setIcon(R.drawable.alert_dialog_icon).setTitle(R.string.dialog_title)
				.setMessage(owner.activity.getString(R.string.signed_in_as, user))
				.setPositiveButton(R.string.manage_account_title, new ManageAccountClickListener(this))
				.setNegativeButton(R.string.button_cancel, null).show();
	}
}
