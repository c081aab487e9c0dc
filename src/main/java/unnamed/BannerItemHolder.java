package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/** The views of a goods banner. */
final class BannerItemHolder {
	ImageView image;
	TextView title;
	TextView price;
	TextView originalPrice;

	/**
	 * Neither argument is kept; the view fields start null until set.
	 */
	BannerItemHolder(GalleryBannerAdapter adapter, byte unused) {
	}
}
