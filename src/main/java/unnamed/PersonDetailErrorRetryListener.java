package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3503308.view.PersonDetailPageView;

final class PersonDetailErrorRetryListener
        implements DialogInterface.OnClickListener
{
    private PersonDetailErrorDialog dialog;

    PersonDetailErrorRetryListener(PersonDetailErrorDialog dialog)
    {
        this.dialog = dialog;
    }

    public final void onClick(DialogInterface dialog, int which)
    {
        // A new Thread is made each time, since a Thread can't be started twice; the same loader
        // Runnable is reused.
        new Thread(PersonDetailPageView.getLoader(this.dialog.loader.loader)).start();
        PersonDetailPageView.getProgressDialog(this.dialog.loader.loader).show();
    }
}
