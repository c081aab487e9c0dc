package unnamed;

import android.os.AsyncTask;

import cn.zhui.client3503308.view.WeShopUserInfoView;

/**
 * Scrolls the view over a distance in fixed-size steps, about 10 ms apart. The step sign gives the
 * direction.
 */
public final class ProgressCountTask extends AsyncTask<Integer, Integer, Void> {
	private WeShopUserInfoView userInfoView;

	public ProgressCountTask(WeShopUserInfoView userInfoView) {
		this.userInfoView = userInfoView;
	}
	
	@Override
	protected final Void doInBackground(Integer... arrayOfInteger) {
		// This is the step count rounded up. For example, distance 25 with step 10 gives 3 steps.
		// The step must not be zero.
		int i = arrayOfInteger[0].intValue()
				/ Math.abs(arrayOfInteger[1].intValue());
		if (arrayOfInteger[0].intValue()
				% Math.abs(arrayOfInteger[1].intValue()) != 0)
			i++;
		int j = 0;
		while (true) {
			if (j >= i) {
				return null;
			}
			Integer[] arrayOfInteger1 = new Integer[3];
			arrayOfInteger1[0] = arrayOfInteger[0];
			arrayOfInteger1[1] = arrayOfInteger[1];
			// Step numbers are 1-based, so the update can work out how much distance is left.
			arrayOfInteger1[2] = Integer.valueOf(j + 1);
			publishProgress(arrayOfInteger1);
			try {
				Thread.sleep(10L);
			} catch (InterruptedException localInterruptedException) {
				localInterruptedException.printStackTrace();
			}
			j++;
		}
	}

	@Override
	protected final void onProgressUpdate(Integer... arrayOfInteger) {
		// values: total distance, signed step size, step number; the last step only covers the remainder
		int i = arrayOfInteger[0].intValue()
				- Math.abs(arrayOfInteger[1].intValue()) * arrayOfInteger[2].intValue();
		if (arrayOfInteger[1].intValue() < 0) {
			// With step -10 and distance 25, step 3 leaves -5, so this scrolls -5 instead of -10.
			int i1 = -(Math.abs(arrayOfInteger[1].intValue()) - Math.abs(i));
			if (i > 0)
				i1 = arrayOfInteger[1].intValue();
			WeShopUserInfoView.scrollByStep(this.userInfoView, i1);
		} else {
			// With step 10 and distance 25, steps 1 and 2 scroll 10 and step 3 scrolls 5.
			int j = Math.abs(arrayOfInteger[1].intValue()) - Math.abs(i);
			if (i > 0)
				j = arrayOfInteger[1].intValue();
			WeShopUserInfoView.scrollByStep(this.userInfoView, j);
		}
	}

	@Override
	protected final void onPreExecute() {
		android.os.Process.setThreadPriority(-19);
		super.onPreExecute();
	}
}
