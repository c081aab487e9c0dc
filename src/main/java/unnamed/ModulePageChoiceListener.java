/*
 * Handles a pick from a list dialog built for a module page result. List positions map onto the
 * result's actions, and the position just past them reloads the page.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import cn.zhui.client3503308.view.ModulePageView;

public final class ModulePageChoiceListener
        implements DialogInterface.OnClickListener
{
    private CharSequence[] items;
    private Context context;
    private ActionResult2 result;
    private ModulePageView view;

    public ModulePageChoiceListener(ModulePageView view, ActionResult2 result, Context context, CharSequence[] items)
    {
        this.view = view;
        this.result = result;
        this.context = context;
        this.items = items;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        // With 3 actions, picks 0 to 2 launch that action, pick 3 starts a fresh loader thread
        // unless the result is fatal, and any higher pick is ignored.
        if (which < this.result.actions.size())
        {
            ActionLauncher.launch(this.context, (ActionItem)this.result.actions.get(which), null);
        }
        else if ((which == this.result.actions.size()) && (!this.result.fatal))
        {
            new Thread(ModulePageView.getLoader(this.view)).start();
        }
    }
}
