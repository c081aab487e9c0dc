package unnamed;

import android.os.AsyncTask;
import android.view.View;

import cn.zhui.client3503308.view.WeShopDetailPageView;

/**
 * Moves the expand view in small steps from a background loop. Each offset is applied on the UI
 * thread through onProgressUpdate.
 */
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
	protected void onPostExecute(Object obj) {
		Void void1 = (Void) obj;
		if (!WeShopDetailPageView.isCollapsed(pageView).booleanValue())
			WeShopDetailPageView.getExpandView(pageView).setVisibility(View.INVISIBLE);
		// The collapsed flag flips only when the animation ends, so the click handler sees the old
		// state until then.
		WeShopDetailPageView.setCollapsed(pageView, Boolean.valueOf(!WeShopDetailPageView.isCollapsed(pageView).booleanValue()));
		WeShopDetailPageView.setAnimating(pageView, false);
		super.onPostExecute(void1);
	}

	@Override
	protected void onProgressUpdate(Object args[]) {
		Integer aint[] = (Integer[]) args;
		// The arguments are total distance, signed step, and step number. For example, 100, 15, 7
		// gives a covered distance of 105 and an overshoot j of -5, so the last offset is 15 - 5 =
		// 10.
		int i = Math.abs(aint[1].intValue()) * aint[2].intValue();
		int j = aint[0].intValue() - i;
		int k = aint[1].intValue() >= 0 ? (j > 0 ? aint[1].intValue()
				: Math.abs(aint[1].intValue())
						- Math.abs(j)) : (j > 0 ? aint[1]
				.intValue() : -(Math.abs(aint[1].intValue()) - Math
				.abs(j)));
		WeShopDetailPageView.offsetExpandView(pageView, k);
	}

	@Override
	protected void onPreExecute() {
		WeShopDetailPageView.setAnimating(pageView, true);
		super.onPreExecute();
	}

	private Void animate(Integer ai[]) {
		int j;

		// This is a ceiling division. For example, 100 / 15 gives 7 steps, and the last step is
		// trimmed in onProgressUpdate.
		if (ai.length == 2) {
			int i;
			if (ai[0] % Math.abs(ai[1]) != 0)
				i = 1 + ai[0] / Math.abs(ai[1]);
			else
				i = ai[0] / Math.abs(ai[1]);

			for (int n = 0; n < i; n++) {
				Integer integer3[] = new Integer[3];
				integer3[0] = ai[0];
				integer3[1] = ai[1];
				integer3[2] = n + 1;
				publishProgress(integer3);

				try {
					Thread.sleep(2L);
				} catch (InterruptedException interruptedexception) {
					interruptedexception.printStackTrace();
				}
			}

			// 展开后的回弹效果
			if (ai[1] > 0) {
				// For example, a height of 200 gives a bounce of 20 pixels. With a step of 15 the
				// quarter step is 3, so there are 7 steps each way.
				j = ai[0].intValue() * 10 / 100;
				int k;
				if (j % Math.abs(ai[1] / 4) != 0)
					k = 1 + j / Math.abs(ai[1] / 4);
				else
					k = j / Math.abs(ai[1] / 4);
				for (int i1 = 0; i1 < k; i1++) {
					Integer integer[] = new Integer[3];
					integer[0] = j;
					integer[1] = -ai[1] / 4;
					integer[2] = i1 + 1;
					publishProgress(integer);

					try {
						Thread.sleep(20);
					} catch (InterruptedException interruptedexception1) {
						interruptedexception1.printStackTrace();
					}
				}

				for (int j1 = 0; j1 < k; j1++) {
					Integer integer1[] = new Integer[3];
					integer1[0] = j;
					integer1[1] = ai[1] / 4;
					integer1[2] = j1 + 1;
					publishProgress(integer1);

					try {
						Thread.sleep(10L);
					} catch (InterruptedException interruptedexception2) {
						interruptedexception2.printStackTrace();
					}
				}
			}
		}
		return null;
	}
}
