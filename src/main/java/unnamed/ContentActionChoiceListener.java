/*
 * Reacts to a pick in a dialog listing a result's actions: each index inside the list launches its
 * action, and the index one past the end reloads the content on a new thread.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import cn.zhui.client3503308.view.ContentShowView;

public final class ContentActionChoiceListener implements DialogInterface.OnClickListener {
	private ContentShowView contentView;
	private ActionResult2 info;
	private CharSequence[] choiceItems;
	private Context context;
	public ContentActionChoiceListener(ContentShowView view,ActionResult2 result,Context context,CharSequence[] items){
		contentView=view;
		info=result;
		this.context=context;
		choiceItems=items;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// With 3 actions, which 0 to 2 launch an action and 3 starts a reload, unless info.fatal
		// is set.
		if (which < info.actions.size())
			ActionLauncher.launch(this.context, (ActionItem) this.info.actions
					.get(which), null);
		else if (which == this.info.actions.size() && !this.info.fatal)
			new Thread(contentView.loadContent).start();
		else
		{
			CharSequence[] items = this.choiceItems;
		}
	}
}
