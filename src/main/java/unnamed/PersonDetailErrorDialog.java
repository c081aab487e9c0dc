package unnamed;

import android.app.AlertDialog;

import cn.zhui.client3503308.view.PersonDetailPageView;

/**
 * Error dialog for a failed detail load, offering a retry or closing the page.
 */
final class PersonDetailErrorDialog
        implements Runnable
{
    private Exception exception;
    final PersonDetailLoader loader;

    PersonDetailErrorDialog(PersonDetailLoader loader, Exception exception)
    {
        this.loader = loader;
        this.exception = exception;
    }

    public final void run()
    {
        try
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(PersonDetailPageView.getRenderer(this.loader.loader))
                    .setIcon(2130837672)
                    .setTitle(2131165224)
                    .setMessage(this.exception.getMessage())
                    .setPositiveButton(2131165223, new PersonDetailErrorRetryListener(this))
                    .setNegativeButton(2131165225, new PersonDetailErrorFinishListener(this));
            builder.show();
        }
        catch (Exception e)
        {
            // Errors while building or showing the dialog are printed instead of being thrown out
            // of the posted runnable.
            e.printStackTrace();
        }
    }
}
