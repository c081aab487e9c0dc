package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import cn.zhui.client3503308.view.WeiboDetailPageView;

/**
 * Handles a choice in the action dialog built from an ActionResult2.
 */
public final class WeiboDetailActionChoiceListener implements DialogInterface.OnClickListener
{

    public WeiboDetailActionChoiceListener(WeiboDetailPageView weiboDetailPageView, ActionResult2 actionResult2, Context context1, CharSequence acharsequence[])
    {
        view = weiboDetailPageView;
        item = actionResult2;
        context = context1;
        items = acharsequence;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        // entries past the actions are the retry option and the last one
        if(i < item.actions.size())
            ActionLauncher.launch(context, (ActionItem)item.actions.get(i), null);
        else
        if(i == item.actions.size() && !item.fatal)
            (new Thread(WeiboDetailPageView.getLoadRunnable(view))).start();
        else
        {
            CharSequence[] labels = items;
        }
    }

    private WeiboDetailPageView view;
    private ActionResult2 item;
    private Context context;
    private CharSequence items[];
}
