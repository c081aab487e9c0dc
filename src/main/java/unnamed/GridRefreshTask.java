/*
 * Applies freshly loaded list data to the grid. It first clears the old cells if the load asked
 * for that, then refreshes or shows the headers and appends the new grid items or images to the
 * grid's lists. Finally it either rebinds the existing adapter or installs a new one. Grid items
 * take precedence, so images are used only when the response has no items. It ends by clearing the
 * loading flag, binding the data into the activity and dismissing the progress dialog.
 */
package unnamed;

import cn.zhui.client3503308.view.CListGridView;

import java.util.Iterator;

public final class GridRefreshTask implements Runnable {
    private CListGridView grid;

    public GridRefreshTask(CListGridView grid) {
        this.grid = grid;
    }

    @Override
    public final void run() {
        // GridFileClickListener sets this flag on a category tap, so the new target's first page
        // replaces the old cells instead of being appended.
        if (CListGridView.isClearOnLoad(this.grid)) {
            CListGridView.getGridItems(this.grid).clear();
            CListGridView.getImageItems(this.grid).clear();
        }
        // When cells are already present only the headers are updated; an empty grid shows its
        // headers fresh from the response's navigation.
        if (CListGridView.getGridItems(this.grid).size() > 0 || CListGridView.getImageItems(this.grid).size() > 0) {
            CListGridView.updateHeaders(this.grid, CListGridView.getListData(this.grid).navigation);
        } else {
            this.grid.showHeaders(CListGridView.getListData(this.grid).navigation);
        }
        if (CListGridView.getListData(this.grid).items.size() > 0) {
            Iterator it = CListGridView.getListData(this.grid).items.iterator();
            while (it.hasNext()) {
                CListGridView.getGridItems(this.grid).add((GridItem) it.next());
            }
            // Pages after the first keep the installed adapter, point it at the grid's list and
            // notify it; the catch covers a grid whose adapter is not a GridImageAdapter.
            if (CListGridView.getPage(this.grid) > 1) {
                try {
                    ((GridImageAdapter) CListGridView.getGridView(this.grid).getAdapter()).items = CListGridView.getGridItems(this.grid);
                    ((GridImageAdapter) CListGridView.getGridView(this.grid).getAdapter()).notifyDataSetChanged();
                } catch (Exception e) {
                }
            } else {
                // Page 1 installs a new adapter, whose constructor takes the grid's item list, so
                // the cells appended above are all it shows.
                CListGridView.getGridView(this.grid).setAdapter(new GridImageAdapter(this.grid, CListGridView.getActivity(this.grid)));
            }
        } else if (CListGridView.getListData(this.grid).images.size() > 0) {
            Iterator it = CListGridView.getListData(this.grid).images.iterator();
            while (it.hasNext()) {
                CListGridView.getImageItems(this.grid).add((ImageItem) it.next());
            }
            // As for grid items: later pages notify the installed adapter, and page 1 installs a
            // new GridFileAdapter.
            if (CListGridView.getPage(this.grid) > 1) {
                try {
                    ((GridFileAdapter) CListGridView.getGridView(this.grid).getAdapter()).items = CListGridView.getImageItems(this.grid);
                    ((GridFileAdapter) CListGridView.getGridView(this.grid).getAdapter()).notifyDataSetChanged();
                } catch (Exception e) {
                }
            } else {
                CListGridView.getGridView(this.grid).setAdapter(new GridFileAdapter(this.grid, CListGridView.getActivity(this.grid)));
            }
        }
        // These steps run whether or not the response held any cells.
        CListGridView.setLoading(this.grid, false);
        CListGridView.getActivity(this.grid).bindContent(CListGridView.getListData(this.grid));
        CListGridView.getProgressDialog(this.grid).dismiss();
    }
}
