package unnamed;

import android.widget.TextView;

/** The name view of one city row. */
final class CityViewHolder {
	TextView nameText;

	/**
	 * Neither argument is kept; nameText starts null until set.
	 */
	CityViewHolder(CityListAdapter adapter, byte unused) {
	}
}
