package unnamed;

import android.app.AlertDialog;

import cn.zhui.client3503308.view.WeiboDetailPageView;

/**
 * Shows a load error with retry and finish choices; exceptions thrown while showing it are
 * printed.
 */
final class ErrorDialogTask3 implements Runnable {

    ErrorDialogTask3(WeiboDetailLoadRunnable w, Exception e) {
        loader = w;
        exception = e;
    }

    @Override
    public final void run() {
        try {
            (new AlertDialog.Builder(
                    WeiboDetailPageView.getActivity(loader.weiboDetailView))).setIcon(2130837672).setTitle(
                    2131165224).setMessage(exception.getMessage())
				.setPositiveButton(2131165223, new RetryListener(this))
				.setNegativeButton(2131165225,
                            new FinishActivityListener(this)).show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Kept non-private so the button listeners can reach the loaded view.
     */
    final WeiboDetailLoadRunnable loader;
    private Exception exception;

}
