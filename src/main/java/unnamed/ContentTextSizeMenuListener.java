/*
 * Menu handler that reads the stored text-size style, maps it to a radio index, and shows a
 * three-choice dialog whose picks go to TextSizeChoiceListener. The open dialog is kept in
 * contentView.dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.MenuItem;

import cn.zhui.client3503308.R;
import cn.zhui.client3503308.view.ContentShowView;

public final class ContentTextSizeMenuListener implements MenuItem.OnMenuItemClickListener {
	final ContentShowView contentView;
	public ContentTextSizeMenuListener(ContentShowView view){
		contentView=view;
	}
	@Override
	public boolean onMenuItemClick(MenuItem item) {
		int checkedIndex;
		SharedPreferences p = contentView.context.getSharedPreferences("htmlshow",
				Context.MODE_PRIVATE);
		// A missing key defaults to the small style, so the first open checks index 0.
		int textSize = p.getInt("txtSize", android.R.style.TextAppearance_Small);
		switch (textSize) {
		case android.R.style.TextAppearance_Small:
			textSize = android.R.style.TextAppearance_Small;
			checkedIndex = 0;
			break;
		case android.R.style.TextAppearance_Medium:
			textSize = android.R.style.TextAppearance_Medium;
			checkedIndex = 1;
			break;
		// Any stored value other than small or medium, including an unknown one, shows as large at
		// index 2.
		default:
			textSize = android.R.style.TextAppearance_Large;
			checkedIndex = 2;
			break;
		}

		// The item order must match the indexes chosen above: 0 small, 1 medium, 2 large.
		CharSequence[] items = { contentView.context.getString(R.string.content_small),
				contentView.context.getString(R.string.content_medium),
				contentView.context.getString(R.string.content_large) };
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(contentView.context)
				.setIcon(R.drawable.alert_dialog_icon)
				.setTitle(R.string.content_text_size)
				.setSingleChoiceItems(items, checkedIndex,
						new TextSizeChoiceListener(this));
		contentView.dialog = dialogBuilder.show();
		return false;
	}

}
