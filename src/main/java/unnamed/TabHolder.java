package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/** The views of a tab. */
final class TabHolder {
	TextView textView;
	ImageView iconView;

	/**
	 * The adapter is ignored; both fields start null until assigned.
	 */
	TabHolder(TabAdapter adapter) {
	}
}
