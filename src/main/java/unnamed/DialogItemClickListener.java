/*
 * Handles a choice in a dialog built from an action result. Positions below the action count
 * launch the matching action. The position just after them restarts the view's load task on a new
 * thread when the result is not fatal. Any other position does nothing.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import cn.zhui.client3503308.view.CommodityDetailPageView;

public final class DialogItemClickListener implements DialogInterface.OnClickListener
{
    private CommodityDetailPageView view;
	private ActionResult2 result;
    private Context context;
    private CharSequence[] sequences;

    public DialogItemClickListener(CommodityDetailPageView view, ActionResult2 result, Context context, CharSequence[] sequences)
    {
        this.view = view;
    	this.result = result;
    	this.context = context;
        this.sequences = sequences;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        if(which < result.actions.size())
        {
            ActionLauncher.launch(context, (ActionItem)result.actions.get(which), null);
        } else
        if((which == result.actions.size()) && (!result.fatal))
            (new Thread(CommodityDetailPageView.getLoadTask(view))).start();
        else
        {
        }
    }
}
