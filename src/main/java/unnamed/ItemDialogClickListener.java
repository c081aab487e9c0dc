/*
 * Handles a choice in a dialog built for a failed result. Entries below the result's action count
 * launch the matching action, and the entry just after them reruns the grid's load on a new
 * thread, unless the result is fatal.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import cn.zhui.client3503308.view.CListGridView;

public final class ItemDialogClickListener implements DialogInterface.OnClickListener {
    private CListGridView grid;
    private ActionResult2 result;
    private Context context;
    private CharSequence[] items;

    public ItemDialogClickListener(CListGridView grid, ActionResult2 result, Context context, CharSequence[] items) {
        this.grid = grid;
        this.result = result;
        this.context = context;
        this.items = items;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Example: with two actions, indices 0 and 1 launch those actions, 2 retries, and any
        // higher index does nothing.
        if (which < this.result.actions.size()) {
            ActionLauncher.launch(this.context, (ActionItem) this.result.actions.get(which), null);
        } else if (which == this.result.actions.size() && !this.result.fatal) {
            // the entry after the actions retries the load
            new Thread(CListGridView.getLoadRunnable(this.grid)).start();
        }
    }
}
