/*
 * Holds a row's child views so a recycled row can reuse them without repeated lookups.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3503308.view.MListView;

public final class MListViewHolder {

	ImageView icon;
	TextView titleView;
	TextView subtitleView;
	TextView tagView;
	ImageView arrowIcon;
	TextView extraView;
	TextView priceView;
	
	MListViewHolder(MListView listView) {
	}
}
