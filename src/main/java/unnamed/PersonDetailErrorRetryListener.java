/*
 * Retry button of the person detail error dialog: starts the view's loader on a new thread, then
 * shows the progress dialog. The loader cleared its loading flag when it failed, so the rerun
 * passes its guard.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3503308.view.PersonDetailPageView;

final class PersonDetailErrorRetryListener
        implements DialogInterface.OnClickListener
{
    private PersonDetailErrorDialogTask dialogTask;

    PersonDetailErrorRetryListener(PersonDetailErrorDialogTask dialogTask)
    {
        this.dialogTask = dialogTask;
    }

    public final void onClick(DialogInterface dialog, int which)
    {
        new Thread(PersonDetailPageView.getLoader(this.dialogTask.loader.view)).start();
        PersonDetailPageView.getProgressDialog(this.dialogTask.loader.view).show();
    }
}
