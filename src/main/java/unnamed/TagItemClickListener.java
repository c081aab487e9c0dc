/*
 * Handles a tap on a header tag. It records the tag's action as the grid's selected action and
 * then reloads the grid through CListGridView.reload.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3503308.view.CListGridView;

final class TagItemClickListener implements View.OnClickListener {
    private ActionItem item;
    private TagListAdapter adapter;

    TagItemClickListener(TagListAdapter adapter, ActionItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        CListGridView.setSelectedAction(this.adapter.grid, this.item);
        CListGridView.reload(this.adapter.grid);
    }
}
