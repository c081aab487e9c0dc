/*
 * Click handler that closes the media player activity.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3503308.MediaPlayerActivity;

public final class FinishClickListener implements View.OnClickListener
{
    private MediaPlayerActivity activity;
    
    public FinishClickListener(final MediaPlayerActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(final View v) {
        this.activity.finish();
    }
}
