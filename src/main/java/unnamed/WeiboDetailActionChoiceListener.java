/*
 * Handles a choice in the action dialog built from an ActionResult2. An index inside the action
 * list launches that action, and the index right after it restarts the detail load on a new thread
 * unless the result is fatal. For example, with three actions, 0 to 2 launch, 3 retries, and 4 or
 * more does nothing here.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import cn.zhui.client3503308.view.WeiboDetailPageView;

public final class WeiboDetailActionChoiceListener implements DialogInterface.OnClickListener
{

    public WeiboDetailActionChoiceListener(WeiboDetailPageView weiboDetailPageView, ActionResult2 actionResult2, Context context, CharSequence items[])
    {
        view = weiboDetailPageView;
        result = actionResult2;
        this.context = context;
        this.items = items;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        // entries past the actions are the retry option and the last one
        if(which < result.actions.size())
            ActionLauncher.launch(context, (ActionItem)result.actions.get(which), null);
        else
        if(which == result.actions.size() && !result.fatal)
            (new Thread(WeiboDetailPageView.getLoadRunnable(view))).start();
    }

    private WeiboDetailPageView view;
    private ActionResult2 result;
    private Context context;
    private CharSequence items[];
}
