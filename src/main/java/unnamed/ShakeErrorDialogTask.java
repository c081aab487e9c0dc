/*
 * Shows the shake error dialog on the shake view's activity, with a single negative button handled
 * by ShakeCloseListener. A failure to build or show the dialog is printed and otherwise ignored.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client3503308.R;
import cn.zhui.client3503308.view.CShakeView;

public final class ShakeErrorDialogTask implements Runnable {
    private CShakeView shakeView;

    public ShakeErrorDialogTask(CShakeView shakeView) {
        this.shakeView = shakeView;
    }

    @Override
    public final void run() {
        try {
            new AlertDialog.Builder(CShakeView.getActivity(this.shakeView)).setIcon(R.drawable.error).setTitle(R.string.error_title)
                    .setMessage(R.string.error_shake).setNegativeButton(R.string.error_negative, new ShakeCloseListener(this)).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
