package unnamed;

import android.net.Uri;
import android.view.View;

import cn.zhui.client3503308.view.ActionView;

public final class ClearPhotoClickListener implements android.view.View.OnClickListener {
	private ActionView view;
    public ClearPhotoClickListener(ActionView actionview) {
    	view = actionview;
    }

    @Override
    public final void onClick(View view) {
        // The URI is cleared along with the preview so a removed photo is not submitted.
        ActionView.setPhotoUri(this.view, (Uri) null);
        ActionView.getPhotoViews(this.view).preview.setImageBitmap(null);
        // 8 is GONE, so the preview area takes no space.
        ActionView.getPhotoViews(this.view).previewLayout.setVisibility(8);
    }
}
