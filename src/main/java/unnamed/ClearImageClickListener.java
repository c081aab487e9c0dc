package unnamed;

import android.net.Uri;
import android.view.View;

import cn.zhui.client3503308.view.ActionView;

public final class ClearImageClickListener implements android.view.View.OnClickListener {
	private ActionView view;
    public ClearImageClickListener(ActionView actionview) {
    	view = actionview;
    }

    @Override
    public final void onClick(View view) {
        ActionView.setFileUri(this.view, (Uri) null);
        // 0 is VISIBLE and 8 is GONE: the picker is shown again and the selected-file view is
        // hidden.
        ActionView.getFileSelectView(this.view).setVisibility(0);
        ActionView.getFileSelectedView(this.view).setVisibility(8);
    }
}
