package unnamed;

import android.view.View;
import android.widget.BaseAdapter;

/** A tap on an entry launches its default action, or its first when none is marked default. */
final class GridItemClickListener implements View.OnClickListener {
	private GridItem item;

	GridItemClickListener(BaseAdapter adapter, GridItem item) {
		this.item = item;
	}

	@Override
	public final void onClick(View v) {
		if (item.actions == null || item.actions.isEmpty())
			return;
		// The first action is the fallback. The loop replaces it with the first action marked
		// default.
		ActionItem action = (ActionItem) item.actions.get(0);
		for (Object a : item.actions)
			if (((ActionItem) a).isDefault) {
				action = (ActionItem) a;
				break;
			}
		ActionLauncher.launch(v.getContext(), action, null);
	}
}
