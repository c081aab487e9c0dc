package cn.zhui.client3503308.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import cn.zhui.client3503308.R;
import unnamed.ActionItem;
import unnamed.ActionResult2;

/** The dialog a list shows for a failed status: the status's actions, then retry unless fatal. */
final class ListDialogs {
	private ListDialogs() {
	}

	/** The entries: the actions' titles, then "retry" unless the status is fatal. */
	static CharSequence[] entries(Context context, ActionResult2 status) {
		// One slot per action, plus one for retry unless the status is fatal. For example, 2
		// actions on a non-fatal status give 3 entries, with retry at index 2.
		CharSequence[] entries = new CharSequence[status.actions.size() + (status.fatal ? 0 : 1)];
		for (int i = 0; i < status.actions.size(); i++)
			entries[i] = ((ActionItem) status.actions.get(i)).title;
		if (!status.fatal)
			entries[status.actions.size()] = context.getString(R.string.button_retry);
		return entries;
	}

	static void show(Context context, ActionResult2 status, CharSequence[] entries,
			DialogInterface.OnClickListener listener) {
		// The listener gets the tapped index into entries. The last index means retry only when
		// the status is not fatal.
		new AlertDialog.Builder(context).setIcon(R.drawable.alert_dialog_icon).setTitle(status.message)
				.setItems(entries, listener).show();
	}
}
