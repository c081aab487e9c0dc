/*
 * Slides the detail page's expandable section open or closed on a background thread, sending
 * per-step pixel offsets to the page view through publishProgress. It is started with a total
 * distance and a signed step. onPreExecute marks the page as animating so the click listener
 * ignores taps, and onPostExecute hides the section after a collapse, toggles the collapsed flag
 * and clears the animating flag.
 */
package unnamed;

import android.os.AsyncTask;
import android.view.View;

import cn.zhui.client3503308.view.WeShopDetailPageView;

public final class DetailExpandAnimTask extends AsyncTask {
	private WeShopDetailPageView pageView;

	DetailExpandAnimTask(WeShopDetailPageView weShopDetailPageView) {
		pageView = weShopDetailPageView;
	}

	@Override
	protected Object doInBackground(Object params[]) {
		// The animation's worker runs at urgent priority.
		android.os.Process
				.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);
		return animate((Integer[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		// Collapsed still holds the state from before this run, so not collapsed means this run
		// has just collapsed the section.
		if (!WeShopDetailPageView.isCollapsed(pageView))
			WeShopDetailPageView.getExpandView(pageView).setVisibility(View.INVISIBLE);
		WeShopDetailPageView.setCollapsed(pageView, !WeShopDetailPageView.isCollapsed(pageView));
		WeShopDetailPageView.setAnimating(pageView, false);
		super.onPostExecute(result);
	}

	@Override
	protected void onProgressUpdate(Object args[]) {
		Integer values[] = (Integer[]) args;
		// The arguments are total distance, signed step, and step number. For example, 100, 15, 7
		// gives a covered distance of 105 and a remaining distance of -5, so the last offset is
		// 15 - 5 = 10.
		int covered = Math.abs(values[1]) * values[2];
		int remaining = values[0] - covered;
		// Full steps move by the step itself; the last step moves only what is left, keeping the
		// step's sign, so the offsets add up exactly to the total.
		int offset = values[1] >= 0 ? (remaining > 0 ? values[1]
				: Math.abs(values[1])
						- Math.abs(remaining)) : (remaining > 0 ? values[1] : -(Math.abs(values[1]) - Math
				.abs(remaining)));
		WeShopDetailPageView.offsetExpandView(pageView, offset);
	}

	@Override
	protected void onPreExecute() {
		WeShopDetailPageView.setAnimating(pageView, true);
		super.onPreExecute();
	}

	private Void animate(Integer args[]) {
		int bounce;

		// Only a two-value call animates; any other argument count returns at once and goes
		// straight to onPostExecute.
		if (args.length == 2) {
			int stepCount;
			// Step count is the total divided by the step size, rounded up: 100 with step 15 gives
			// 7 steps, and 100 with step -22 gives 5 steps, the last one moving -12.
			if (args[0] % Math.abs(args[1]) != 0)
				stepCount = 1 + args[0] / Math.abs(args[1]);
			else
				stepCount = args[0] / Math.abs(args[1]);

			for (int n = 0; n < stepCount; n++) {
				Integer progress[] = new Integer[3];
				progress[0] = args[0];
				progress[1] = args[1];
				progress[2] = n + 1;
				publishProgress(progress);

				try {
					Thread.sleep(2L);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}

			// 展开后的回弹效果
			if (args[1] > 0) {
				// Only an expanding run, with a positive step, gets the bounce: 10 percent of the
				// total with a quarter-size step. Total 100 and step 15 give bounce 10 and step 3,
				// so 4 steps moving -3, -3, -3, -1, then the second loop moves +10 back, leaving
				// the net offset unchanged.
				bounce = args[0] * 10 / 100;
				int bounceSteps;
				if (bounce % Math.abs(args[1] / 4) != 0)
					bounceSteps = 1 + bounce / Math.abs(args[1] / 4);
				else
					bounceSteps = bounce / Math.abs(args[1] / 4);
				for (int n = 0; n < bounceSteps; n++) {
					Integer progress[] = new Integer[3];
					progress[0] = bounce;
					progress[1] = -args[1] / 4;
					progress[2] = n + 1;
					publishProgress(progress);

					try {
						Thread.sleep(20);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}

				for (int n = 0; n < bounceSteps; n++) {
					Integer progress[] = new Integer[3];
					progress[0] = bounce;
					progress[1] = args[1] / 4;
					progress[2] = n + 1;
					publishProgress(progress);

					try {
						Thread.sleep(10L);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		}
		return null;
	}
}
