/*
 * Menu handler that sends the content view's web URL to whichever app handles ACTION_VIEW, usually
 * a browser.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;

import cn.zhui.client3503308.view.ContentShowView;

public final class ContentOpenInBrowserListener implements MenuItem.OnMenuItemClickListener {
	private ContentShowView contentView;
	public ContentOpenInBrowserListener(ContentShowView view){
		contentView=view;
	}
	@Override
	public boolean onMenuItemClick(MenuItem item) {
		// With no URL set the tap does nothing, and the item still reports the click as
		// unconsumed.
		if (contentView.webUrl != null) {
			Intent webIntent = new Intent(Intent.ACTION_VIEW);
			webIntent.setData(Uri.parse(contentView.webUrl));
			contentView.context.startActivity(webIntent);
		}
		return false;
	}
}
