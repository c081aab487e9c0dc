/*
 * Menu handler that inverts the stored night-mode flag, labels the item with the mode a further
 * tap would switch to, and reloads the content from page 1 on a background thread.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.MenuItem;

import cn.zhui.client3503308.R;
import cn.zhui.client3503308.view.ContentShowView;

public final class ContentNightModeToggleListener  implements MenuItem.OnMenuItemClickListener {
	private ContentShowView contentView;
	public ContentNightModeToggleListener(ContentShowView view){
		contentView=view;
	}
	@Override
	public boolean onMenuItemClick(MenuItem item) {
		SharedPreferences p = contentView.context.getSharedPreferences("htmlshow",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = p.edit();
		boolean nightMode = !p.getBoolean("NightMode", false);
		editor.putBoolean("NightMode", nightMode);
		// commit() writes synchronously, so the new value is already stored when the reload thread
		// starts.
		editor.commit();

		if (nightMode)
			item.setTitle(contentView.context.getString(R.string.content_day_mode));
		else
			item.setTitle(contentView.context.getString(R.string.content_night_mode));
		contentView.CurrentPage = 1;
		new Thread(contentView.loadContent).start();
		return false;
	}
}
