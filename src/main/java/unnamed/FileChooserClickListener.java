/*
 * Opens FileListActivity with isExtends set to true, started for a result from the host activity.
 * Request code 3 keeps it apart from the code 1 used by the camera capture.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3503308.FileListActivity;
import cn.zhui.client3503308.view.ActionView;

public final class FileChooserClickListener implements android.view.View.OnClickListener {
	private ActionView view;
    public FileChooserClickListener(ActionView actionView) {
    	view = actionView;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(view.getContext(), FileListActivity.class);
        intent.putExtra("isExtends", true);
        ActionView.getHostActivity(this.view).startActivityForResult(intent, 3);
    }
}
