/*
 * Menu item handler that closes the options menu of the content view's activity.
 */
package unnamed;

import android.view.MenuItem;

import cn.zhui.client3503308.view.ContentShowView;

public final class ContentCloseMenuListener implements MenuItem.OnMenuItemClickListener {
	private ContentShowView contentView;
	public ContentCloseMenuListener(ContentShowView view){
		contentView=view;
	}
	@Override
	public boolean onMenuItemClick(MenuItem item) {
		contentView.context.closeOptionsMenu();
		// False leaves the click unconsumed, so normal menu handling still runs.
		return false;
	}
	
}
