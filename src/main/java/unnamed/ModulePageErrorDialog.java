/*
 * Posted to the UI handler when a module page load throws. It shows the exception message with a
 * retry button that reruns the loader and an exit button that finishes the activity.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client3503308.R;
import cn.zhui.client3503308.view.ModulePageView;

final class ModulePageErrorDialog
        implements Runnable
{
    private Exception exception;
    /**
     * Package-visible so the two button listeners can reach the page view through it.
     */
    final ModulePageLoader loader;

    ModulePageErrorDialog(ModulePageLoader loader, Exception exception)
    {
        this.loader = loader;
        this.exception = exception;
    }

    public final void run()
    {
        new AlertDialog.Builder(ModulePageView.getActivity(this.loader.pageView)).setIcon(R.drawable.alert_dialog_icon)
                .setTitle(R.string.dialog_title)
                .setMessage(this.exception.getMessage())
                .setPositiveButton(R.string.button_retry, new ModulePageRetryListener(this)).setNegativeButton(R.string.exit, new ModulePageFinishListener(this)).show();
    }
}
