/*
 * Touch listener that reports every touch on its view to the activity's onScreenTouched hook. It
 * never consumes the event, so the view still receives it.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client3503308.BaseActivity;

public final class ActivityTouchListener implements View.OnTouchListener
{
    private BaseActivity activity;
    
    public ActivityTouchListener(final BaseActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final boolean onTouch(final View v, final MotionEvent event) {
        this.activity.onScreenTouched();
        // Returning false leaves the event unconsumed, so the view's own click and scroll handling
        // still run.
        return false;
    }
}
