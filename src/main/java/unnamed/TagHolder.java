package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/** The views of a header tag. */
final class TagHolder {
	TextView text;
	ImageView icon;

	/**
	 * The adapter is ignored; both fields start null until assigned.
	 */
	TagHolder(TagListAdapter adapter) {
	}
}
