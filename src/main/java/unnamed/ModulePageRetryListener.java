/*
 * Retry button of the module page error dialog: shows the progress dialog again, then starts the
 * page view's loader on a new thread. The loader cleared its loading flag when it failed, so the
 * rerun passes its guard.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3503308.view.ModulePageView;

final class ModulePageRetryListener
        implements DialogInterface.OnClickListener
{
    private ModulePageErrorDialog dialog;

    ModulePageRetryListener(ModulePageErrorDialog dialog) {
        this.dialog = dialog;
    }

    public final void onClick(DialogInterface dialog, int which)
    {
        ModulePageView.getProgressDialog(this.dialog.loader.pageView).show();
        new Thread(ModulePageView.getLoader(this.dialog.loader.pageView)).start();
    }
}
