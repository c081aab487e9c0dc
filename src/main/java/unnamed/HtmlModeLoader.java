package unnamed;

import cn.zhui.client3503308.HtmlModeActivity;

/**
 * Loads the web app mode's settings, shows the header icon and waits for it, then sets up the
 * page; the hint with the icon fades out a little later.
 */
public final class HtmlModeLoader implements Runnable {
	final HtmlModeActivity activity;

	public HtmlModeLoader(HtmlModeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			activity.pageInfo = ApiClient.loadHtmlMode(activity);
			// On failure the message is shown, and the icon and page are never set up.
			if (!activity.pageInfo.status.success) {
				ActionLauncher.showMessage(activity, activity.pageInfo.status.message, activity.pageInfo.status);
				return;
			}
			activity.handler.post(new Runnable() {
				public void run() {
					new IconLoaderTask(activity, activity, HtmlModeActivity.getIconImage(activity), activity.pageInfo.actions)
							.execute(activity.pageInfo.iconUrl);
				}
			});
			// Waits on the activity's shared latch. Page set-up is posted only after the latch
			// opens.
			HtmlModeActivity.getLatch().await();
			activity.handler.post(new HtmlModeSetup(this));
			// The hide runnable runs 2000 ms after set-up is posted.
			activity.handler.postDelayed(HtmlModeActivity.getHideRunnable(activity), 2000);
		} catch (Exception e) {
			ActionLauncher.showMessage(activity, activity.getString(cn.zhui.client3503308.R.string.global_result_error), null);
		}
	}
}
