package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/** The views of an image-and-text cell. */
final class ItemHolder {
	ImageView imageView;
	TextView titleView;
	TextView summaryView;

	/**
	 * Both arguments are ignored; the view fields are assigned after construction.
	 */
	ItemHolder(MixedItemAdapter adapter, byte unused) {
	}
}
