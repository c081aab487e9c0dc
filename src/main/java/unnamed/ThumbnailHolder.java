package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/** The views of one thumbnail row. */
final class ThumbnailHolder {
	ImageView image;
	TextView text;

	/**
	 * Neither argument is used; the fields start null until assigned.
	 */
	ThumbnailHolder(ThumbnailAdapter adapter, byte unused) {
	}
}
