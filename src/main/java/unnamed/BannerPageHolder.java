package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/** The views of an image page. */
final class BannerPageHolder {
	ImageView image;
	TextView title;
	TextView tag;

	/**
	 * Neither argument is kept; the view fields start null until set.
	 */
	BannerPageHolder(GalleryBannerAdapter adapter, byte unused) {
	}
}
