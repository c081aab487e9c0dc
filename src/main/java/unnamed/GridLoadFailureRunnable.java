/*
 * Posted to the UI thread when a load returns a result whose success flag is false. It passes that
 * result, with the grid's activity, to the grid's showResultError.
 */
package unnamed;

import cn.zhui.client3503308.view.CListGridView;

import java.util.ArrayList;
import java.util.HashMap;

final class GridLoadFailureRunnable implements Runnable {
    private GridLoadTask task;
    private ActionResult2 result;
    private String message;

    /**
     * The message is copied by GridLoadTask from the same result.
     */
    GridLoadFailureRunnable(GridLoadTask task, ActionResult2 result, String message) {
        this.task = task;
        this.result = result;
        this.message = message;
    }

    @Override
    public final void run() {
        this.task.grid.showResultError(CListGridView.getActivity(this.task.grid), this.result);
        ArrayList data = new ArrayList();
        HashMap map = new HashMap();
        map.put("text", this.message);
        data.add(map);
    }
}
