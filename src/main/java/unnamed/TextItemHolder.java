package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/** The views of a navigation entry. */
final class TextItemHolder {
	TextView text;
	ImageView icon;

	/**
	 * The adapter is ignored; both fields start null until assigned.
	 */
	TextItemHolder(GalleryTextAdapter adapter) {
	}
}
