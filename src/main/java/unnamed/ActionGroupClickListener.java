/*
 * Reacts to taps on the main activity's list of action groups. A group with several actions
 * launches its first action together with an InnerItem that wraps the whole group. A group with
 * one action launches that action alone, and an empty group launches nothing.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.zhui.client3503308.main;

public final class ActionGroupClickListener implements AdapterView.OnItemClickListener {
	private main activity;

	public ActionGroupClickListener(main activity) {
		this.activity = activity;
	}

	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// Taps coming from the menu view are ignored, so this listener acts only for other adapter
		// views.
		if (parent != main.getMenuView(
				this.activity)) {
			// A position at or beyond the group count is ignored rather than used as an index past
			// the end of the list.
			if ((main.getContent(this.activity).actionGroups.size() > position)) {
				if (((ActionGroup) main.getContent(this.activity).actionGroups.get(position)).actions
						.size() > 1) {
					InnerItem innerItem = new InnerItem(true,
					  (ActionGroup) main.getContent(this.activity).actionGroups
							.get(position), null);
					ActionLauncher.launch(this.activity,
							(ActionItem) ((ActionGroup) main.getContent(this.activity).actionGroups
							  .get(position)).actions.get(0),
							innerItem);
				} else if (((ActionGroup) main.getContent(this.activity).actionGroups
				  .get(position)).actions.size() == 1) {
					ActionLauncher
					  .launch(this.activity,
							(ActionItem) ((ActionGroup) main.getContent(this.activity).actionGroups
							  .get(position)).actions.get(0),
									null);
				}
			}
		}
	}
}
