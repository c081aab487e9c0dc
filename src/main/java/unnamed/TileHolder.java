/*
 * Keeps the views of one priced tile and its label color together for MixedItemAdapter; the
 * constructor reads neither argument.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/** The views of a priced tile. */
final class TileHolder {
	ImageView thumbView;
	TextView titleView;
	TextView labelView;
	TextView nowPriceView;
	TextView oldPriceView;
	RelativeLayout priceLayout;
	int labelColor;

	TileHolder(MixedItemAdapter adapter, byte unused) {
	}
}
