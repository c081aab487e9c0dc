/*
 * Click handler that discards the photo chosen on the ActionView. It nulls the stored photo URI,
 * clears the preview bitmap and hides the preview area.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3503308.view.ActionView;

public final class ClearPhotoClickListener implements android.view.View.OnClickListener {
	private ActionView view;
    public ClearPhotoClickListener(ActionView actionView) {
    	view = actionView;
    }

    @Override
    public final void onClick(View view) {
        ActionView.setPhotoUri(this.view, null);
        ActionView.getPhotoViews(this.view).preview.setImageBitmap(null);
        // Hidden as GONE, so the preview area takes no space.
        ActionView.getPhotoViews(this.view).previewLayout.setVisibility(View.GONE);
    }
}
