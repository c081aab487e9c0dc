package unnamed;

import android.app.AlertDialog;

import cn.zhui.client3503308.view.ModulePageView;

/**
 * Error dialog for a failed page load; retry re-runs the loader, and the other button closes the
 * activity.
 */
final class ModulePageErrorDialog
        implements Runnable
{
    private Exception exception;
    final ModulePageLoader loader;

    ModulePageErrorDialog(ModulePageLoader loader, Exception exception)
    {
        this.loader = loader;
        this.exception = exception;
    }

    public final void run()
    {
        new AlertDialog.Builder(ModulePageView.getActivity(this.loader.loader)).setIcon(2130837672)
                .setTitle(2131165224)
                .setMessage(this.exception.getMessage())
                .setPositiveButton(2131165223, new ModulePageRetryListener(this)).setNegativeButton(2131165275, new ModulePageFinishListener(this)).show();
    }
}
