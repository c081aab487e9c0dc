package unnamed;

import android.view.View;

import cn.zhui.client3503308.OptionListActivity;

/** The update row: checks for a new version on a worker thread. */
final class UpdateCheckHolder implements View.OnClickListener {
	final OptionListAdapter owner;

	UpdateCheckHolder(OptionListAdapter owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		// The progress dialog is shown first; each of the result runnables dismisses it.
		OptionListActivity.getProgressDialog(owner.activity).show();
		new Thread(new UpdateCheckRunnable(this)).start();
	}
}
