/*
 * Returns to the main activity from a list view. CLEAR_TOP with SINGLE_TOP brings an existing main
 * instance forward and closes the activities above it, rather than stacking a new copy.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3503308.main;
import cn.zhui.client3503308.view.CListView;

public final class MainLaunchClickListener implements View.OnClickListener {
    private CListView listView;

    public MainLaunchClickListener(CListView listView) {
        this.listView = listView;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(CListView.getActivity(this.listView), main.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // addFlags keeps the CLEAR_TOP flag set just before; another setFlags would replace it.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        CListView.getActivity(this.listView).startActivity(intent);
    }
}
