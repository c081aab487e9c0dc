/*
 * Handles a tap on an image cell by reloading the grid for the tapped item. It sets the item's id
 * as the request target, marks the next load to clear the existing cells, shows progress and runs
 * the grid's load runnable on a new thread.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3503308.view.CListGridView;

final class GridFileClickListener implements View.OnClickListener {
    private ImageItem item;
    private GridFileAdapter adapter;

    GridFileClickListener(GridFileAdapter adapter, ImageItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        // restart from the first page of the chosen category
        CListGridView.setPage(this.adapter.grid, 1);
        CListGridView.getRequestParams(this.adapter.grid).targetId = this.item.id;
        // Without this flag GridRefreshTask would append the new target's results to the cells
        // already shown.
        CListGridView.setClearOnLoad(this.adapter.grid, true);
        CListGridView.getProgressDialog(this.adapter.grid).show();
        new Thread(CListGridView.getLoadRunnable(this.adapter.grid)).start();
    }
}
