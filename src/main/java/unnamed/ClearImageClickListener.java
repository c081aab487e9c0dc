/*
 * Click handler that drops the file chosen on the ActionView: it sets the stored file URI to null
 * and switches the two file views back.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3503308.view.ActionView;

public final class ClearImageClickListener implements android.view.View.OnClickListener {
	private ActionView view;
    public ClearImageClickListener(ActionView actionView) {
    	view = actionView;
    }

    @Override
    public final void onClick(View view) {
        ActionView.setFileUri(this.view, null);
        // The picker is shown again and the selected-file view is hidden.
        ActionView.getFileSelectView(this.view).setVisibility(View.VISIBLE);
        ActionView.getFileSelectedView(this.view).setVisibility(View.GONE);
    }
}
