package unnamed;

import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

/** The views of one action row. */
final class ViewHolder {
	ImageView icon;
	TextView title;
	TextView badge;

	/**
	 * The adapter is not stored; whoever creates the holder sets the three views.
	 */
	ViewHolder(BaseAdapter adapter) {
	}
}
