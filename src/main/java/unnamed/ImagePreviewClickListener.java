/*
 * Opens ImageViewDialogActivity from the host activity with the form item's sourceId as the
 * SourceID extra. Each listener keeps the item it was built with, so every preview opens its own
 * item's image.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3503308.ImageViewDialogActivity;
import cn.zhui.client3503308.view.ActionView;

public final class ImagePreviewClickListener implements android.view.View.OnClickListener {
	private ActionView view;
    private ActionFormItem item;
    public ImagePreviewClickListener(ActionView actionView,
            ActionFormItem formItem) {
        view = actionView;
        item = formItem;
    }

	@Override
	public final void onClick(View v) {
        Intent intent = new Intent(ActionView.getHostActivity(this.view), ImageViewDialogActivity.class);
        intent.putExtra("SourceID", item.sourceId);
        ActionView.getHostActivity(this.view).startActivity(intent);
    }
}
