/*
 * Defers opening an action's page to the UI thread. The background step does nothing, so the
 * task's only effect is onPostExecute, which runs after execute. It passes the stored activity,
 * item, inner item, mode, container and layout params to ActionLauncher.open, with an empty string
 * as the third argument.
 */
package unnamed;

import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.zhui.client3503308.BaseActivity;
import cn.zhui.client3503308.component.LayoutRelative;

/** Opens the action's page (mode 1: for a result) once the UI thread is free. */
public final class LoadTask extends AsyncTask<Void, Void, Void> {
	private final BaseActivity activity;
	private final ActionItem item;
	private final int mode;
	private final InnerItem inner;
	private final LayoutRelative container;
	private final RelativeLayout.LayoutParams params;

	public LoadTask(BaseActivity activity, ActionItem item, int mode, InnerItem inner, LayoutRelative container,
			RelativeLayout.LayoutParams params) {
		this.activity = activity;
		this.item = item;
		this.mode = mode;
		this.inner = inner;
		this.container = container;
		this.params = params;
	}

	@Override
	protected Void doInBackground(Void... unused) {
		return null;
	}

	@Override
	protected void onPostExecute(Void unused) {
		ActionLauncher.open(activity, item, "", inner, mode, container, params);
	}
}
