/*
 * Click handler bound to one tab index; every click asks the given BaseActivity to switch to that
 * tab, passing true as the second argument.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3503308.BaseActivity;

public final class ActivityItemClickListener implements View.OnClickListener
{
    private int index;
    private BaseActivity activity;
    
    public ActivityItemClickListener(final BaseActivity activity, final int index) {
        this.activity = activity;
        this.index = index;
    }
    
    @Override
    public final void onClick(final View v) {
        this.activity.switchTab(this.index, true);
    }
}
