/*
 * Menu handler that flips the stored ShowImg setting between 1 and 0, labels the item with the
 * opposite action, and reloads the content from page 1 on a new thread.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.MenuItem;

import cn.zhui.client3503308.R;
import cn.zhui.client3503308.view.ContentShowView;

public final class ContentImageToggleListener implements MenuItem.OnMenuItemClickListener {
	private ContentShowView contentView;
	public ContentImageToggleListener(ContentShowView view){
		contentView=view;
	}
	@Override
	public boolean onMenuItemClick(MenuItem item) {
		SharedPreferences p = contentView.context.getSharedPreferences("htmlshow",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = p.edit();
		// The default is 1; (1 + 1) % 2 = 0 turns images off, and the next tap gives (0 + 1) % 2 =
		// 1 again.
		int showImage = (p.getInt("ShowImg", 1) + 1) % 2;
		editor.putInt("ShowImg", showImage);
		editor.commit();
		if (showImage == 0)
			item.setTitle(contentView.context.getString(R.string.content_show_images));
		else
			item.setTitle(contentView.context.getString(R.string.content_hide_images));
		contentView.CurrentPage = 1;
		new Thread(contentView.loadContent).start();
		return false;
	}
}
