/*
 * Confirm button of the exit dialog from the HTML float button. Its effect matches the exit-button
 * confirm path.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import cn.zhui.client3503308.MyApplication;

final class FloatExitConfirmListener implements DialogInterface.OnClickListener
{
    private FloatButtonClickListener owner;
    
    FloatExitConfirmListener(final FloatButtonClickListener owner) {
        this.owner = owner;
    }
    
    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        // Sets RESULT_OK on the HTML activity, runs the application's exit, then kills the process
        // with System.exit(0); the pressed button is ignored.
        this.owner.setup.loader.activity.setResult(Activity.RESULT_OK);
        MyApplication.instance.exit();
        System.exit(0);
    }
}
