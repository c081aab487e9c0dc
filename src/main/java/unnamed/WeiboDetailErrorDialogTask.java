/*
 * Shows a failure of a WeiboDetailLoadRunnable as an alert on its detail view's activity, with the
 * exception's message, a retry button and a close button. Each button's listener gets this task
 * and reaches the loader through its loader field.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client3503308.R;
import cn.zhui.client3503308.view.WeiboDetailPageView;

final class WeiboDetailErrorDialogTask implements Runnable {

    WeiboDetailErrorDialogTask(WeiboDetailLoadRunnable loader, Exception exception) {
        this.loader = loader;
        this.exception = exception;
    }

    @Override
    public final void run() {
        try {
            (new AlertDialog.Builder(
                    WeiboDetailPageView.getActivity(loader.weiboDetailView))).setIcon(R.drawable.alert_dialog_icon).setTitle(
                    R.string.dialog_title).setMessage(exception.getMessage())
				.setPositiveButton(R.string.button_retry, new WeiboDetailErrorRetryListener(this))
				.setNegativeButton(R.string.content_close,
                            new WeiboDetailErrorFinishListener(this)).show();
        } catch (Exception ex) {
            // Any failure while building or showing the dialog is printed and swallowed, so run
            // never throws.
            ex.printStackTrace();
        }
    }

    final WeiboDetailLoadRunnable loader;
    private Exception exception;

}
