/*
 * Menu handler that toggles the stored NoOptimize setting between 0 and 1, shows a label for the
 * new state, and reloads the content from page 1 on a new thread.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.MenuItem;

import cn.zhui.client3503308.R;
import cn.zhui.client3503308.view.ContentShowView;

public final class ContentOptimizeToggleListener implements MenuItem.OnMenuItemClickListener {
	private ContentShowView contentView;
	public ContentOptimizeToggleListener(ContentShowView view){
		contentView=view;
	}
	@Override
	public boolean onMenuItemClick(MenuItem item) {
		SharedPreferences p = contentView.context.getSharedPreferences("htmlshow",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = p.edit();
		// The default is 0; one tap gives (0 + 1) % 2 = 1 and the next (1 + 1) % 2 = 0, so the
		// value only ever alternates.
		int noOptimize = (p.getInt("NoOptimize", 0) + 1) % 2;
		editor.putInt("NoOptimize", noOptimize);
		editor.commit();
		if (noOptimize == 0)
			item.setTitle(contentView.context.getString(R.string.content_original));
		else
			item.setTitle(contentView.context.getString(R.string.content_optimized));
		contentView.CurrentPage = 1;
		new Thread(contentView.loadContent).start();
		return false;
	}
}
