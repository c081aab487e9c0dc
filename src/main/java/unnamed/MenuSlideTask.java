/*
 * Animates a sliding menu in fixed steps. The background method works out how many steps cover the
 * distance and publishes one progress update per step. Each update, on the UI thread, moves the
 * activity by one step or by the remainder on the last step. The activity's animating flag is true
 * from onPreExecute until onPostExecute.
 */
package unnamed;

import android.os.AsyncTask;

import cn.zhui.client3503308.BaseActivity;

public final class MenuSlideTask extends AsyncTask
{
    private BaseActivity activity;
    
    public MenuSlideTask(final BaseActivity activity) {
        this.activity = activity;
    }
    
    @Override
    protected final Object doInBackground(final Object[] params) {
        // params are distance and signed step size; the step must be non-zero and distance is
        // taken as positive.
        final Integer[] args = (Integer[])params;
        int steps = args[0] / Math.abs(args[1]);
        // A partial last step adds one more step; distance 100 with step 30 gives 100/30 = 3 plus
        // 1 for the remainder of 10, so 4 steps.
        if (args[0] % Math.abs(args[1]) != 0) {
            ++steps;
        }
        for (int j = 0; j < steps; ++j) {
            // Each update carries distance, step and the 1-based step number.
            this.publishProgress(new Integer[] { args[0], args[1], j + 1 });
        }
        return null;
    }
    
    @Override
    protected final void onPostExecute(final Object result) {
        BaseActivity.setAnimating(this.activity, false);
        super.onPostExecute(result);
    }
    
    @Override
    protected final void onProgressUpdate(final Object[] values) {
        final Integer[] args = (Integer[])values;
        // remaining is what is left after this step; when it is zero or negative, this is the last
        // step and only the shortfall is moved.
        final int moved = Math.abs(args[1]) * args[2];
        final int remaining = args[0] - moved;
        int dx;
        if (args[1] < 0) {
            if (remaining > 0) {
                dx = args[1];
            }
            else {
                dx = -(Math.abs(args[1]) - Math.abs(remaining));
            }
        }
        else if (remaining > 0) {
            dx = args[1];
        }
        else {
            // With distance 100 and step 30, step 4 has remaining -20, so dx = 30 - 20 = 10 and
            // the total moved is exactly 100; a negative step gives the same amounts with a minus
            // sign.
            dx = Math.abs(args[1]) - Math.abs(remaining);
        }
        BaseActivity.moveBy(this.activity, dx);
    }
    
    @Override
    protected final void onPreExecute() {
        BaseActivity.setAnimating(this.activity, true);
        // Raises the priority of the thread calling onPreExecute.
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);
        super.onPreExecute();
    }
}
