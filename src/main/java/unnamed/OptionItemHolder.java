package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/** The views of one option row. */
final class OptionItemHolder {
	TextView labelView;
	ImageView iconView;

	/**
	 * Fields start null; the adapter argument is not kept.
	 */
	OptionItemHolder(OptionListAdapter adapter) {
	}
}
