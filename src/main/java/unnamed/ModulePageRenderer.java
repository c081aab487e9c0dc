package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import cn.zhui.client3503308.BaseActivity;

/** Shows a native module page: one button for each of its entries, opening that entry's action. */
public final class ModulePageRenderer {
	private LinearLayout layout;

	public ModulePageRenderer(LinearLayout layout) {
		this.layout = layout;
	}

	public void render(ModulePageData page, final BaseActivity activity) {
		// Clears old buttons first, so a second render doesn't stack entries.
		layout.removeAllViews();
		for (Object o : page.actions) {
			// final lets the anonymous listener capture this iteration's action.
			final ActionItem action = (ActionItem) o;
			Button button = new Button(activity);
			button.setText(action.title);
			button.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					ActionLauncher.launch(activity, action, null);
				}
			});
			layout.addView(button);
		}
	}
}
