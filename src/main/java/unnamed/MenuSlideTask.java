package unnamed;

import android.os.AsyncTask;

import cn.zhui.client3503308.BaseActivity;

public final class MenuSlideTask extends AsyncTask
{
    private BaseActivity activity;
    
    public MenuSlideTask(final BaseActivity activity) {
        super();
        this.activity = activity;
    }
    
    @Override
    protected final Object doInBackground(final Object[] array) {
        final Integer[] array2 = (Integer[])array;
        int i = array2[0] / Math.abs(array2[1]);
        if (array2[0] % Math.abs(array2[1]) != 0) {
            ++i;
        }
        int n;
        for (int j = 0; j < i; ++j) {
            n = j + 1;
            this.publishProgress(new Integer[] { array2[0], array2[1], n });
        }
        return null;
    }
    
    @Override
    protected final void onPostExecute(final Object o) {
        BaseActivity.setAnimating(this.activity, false);
        super.onPostExecute((Void)o);
    }
    
    @Override
    protected final void onProgressUpdate(final Object[] array) {
        final Integer[] array2 = (Integer[])array;
        final int n = Math.abs(array2[1]) * array2[2];
        final int n2 = array2[0] - n;
        int n3;
        if (array2[1] < 0) {
            if (n2 > 0) {
                n3 = array2[1];
            }
            else {
                n3 = -(Math.abs(array2[1]) - Math.abs(n2));
            }
        }
        else if (n2 > 0) {
            n3 = array2[1];
        }
        else {
            n3 = Math.abs(array2[1]) - Math.abs(n2);
        }
        BaseActivity.moveBy(this.activity, n3);
    }
    
    @Override
    protected final void onPreExecute() {
        BaseActivity.setAnimating(this.activity, true);
        android.os.Process.setThreadPriority(-19);
        super.onPreExecute();
    }
}
