/*
 * Posted to the UI handler when a person detail load throws. It shows the exception message with
 * retry and close buttons, and uses the object getRenderer returns as both the dialog context and
 * the activity to finish.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client3503308.R;
import cn.zhui.client3503308.view.PersonDetailPageView;

final class PersonDetailErrorDialogTask
        implements Runnable
{
    private Exception exception;
    final PersonDetailLoader loader;

    PersonDetailErrorDialogTask(PersonDetailLoader loader, Exception exception)
    {
        this.loader = loader;
        this.exception = exception;
    }

    public final void run()
    {
        // Any failure while building or showing the dialog is printed and swallowed, so this
        // posted task never throws into the handler's thread.
        try
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(PersonDetailPageView.getRenderer(this.loader.view))
                    .setIcon(R.drawable.alert_dialog_icon)
                    .setTitle(R.string.dialog_title)
                    .setMessage(this.exception.getMessage())
                    .setPositiveButton(R.string.button_retry, new PersonDetailErrorRetryListener(this))
                    .setNegativeButton(R.string.content_close, new PersonDetailErrorFinishListener(this));
            builder.show();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
