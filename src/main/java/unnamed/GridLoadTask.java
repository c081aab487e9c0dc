/*
 * Runs one grid load off the UI thread. It marks the grid as loading, then fetches the list for
 * the current page using the request and extra parameters, and stores the result on the grid. A
 * successful result goes to onLoadSuccess, and a result whose success flag is false is posted to
 * the UI handler as GridLoadFailureRunnable. A thrown exception dismisses progress, clears the
 * loading flag and posts GridLoadErrorDialog.
 */
package unnamed;

import cn.zhui.client3503308.view.CListGridView;

public final class GridLoadTask implements Runnable {
    final CListGridView grid;

    public GridLoadTask(CListGridView grid) {
        this.grid = grid;
    }

    @Override
    public final void run() {
        CListGridView.setLoading(this.grid, true);
        try {
            CListGridView.setListData(this.grid, ApiClient.loadList(CListGridView.getActivity(this.grid),
                    CListGridView.getRequestParams(this.grid), "", CListGridView.getPage(this.grid), 0,
                    CListGridView.getExtraParams(this.grid)));
            // Cleared as soon as any response is stored, including one that reports failure.
            CListGridView.setFirstLoad(this.grid, false);
            if (!CListGridView.getListData(this.grid).result.success) {
                CListGridView.getUiHandler(this.grid).post(new GridLoadFailureRunnable(this,
                        CListGridView.getListData(this.grid).result, CListGridView.getListData(this.grid).result.message));
                return;
            }
            CListGridView.onLoadSuccess(this.grid);
        } catch (Exception e) {
            // These steps run on the worker thread before the dialog is posted to the UI handler.
            CListGridView.getProgressDialog(this.grid).dismiss();
            CListGridView.setLoading(this.grid, false);
            CListGridView.getUiHandler(this.grid).post(new GridLoadErrorDialog(this, e));
        }
    }
}
