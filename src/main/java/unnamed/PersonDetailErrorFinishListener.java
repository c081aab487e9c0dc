/*
 * Close button of the person detail error dialog: calls finish on the object getRenderer returns
 * for the loader's view, which leaves the page.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3503308.view.PersonDetailPageView;

final class PersonDetailErrorFinishListener
        implements DialogInterface.OnClickListener
{
    private PersonDetailErrorDialogTask dialogTask;

    PersonDetailErrorFinishListener(PersonDetailErrorDialogTask dialogTask)
    {
        this.dialogTask = dialogTask;
    }

    public final void onClick(DialogInterface dialog, int which)
    {
        PersonDetailPageView.getRenderer(this.dialogTask.loader.view).finish();
    }
}
