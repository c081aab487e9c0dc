/*
 * Caches the four row views that MessageHistoryAdapter fills on each bind; the constructor
 * argument is not kept.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3503308.view.WeShopMessageHistroyListView;

public final class MessageHistoryViewHolder {
    ImageView avatar;
    TextView timeLabel;
    TextView titleLabel;
    ImageView actionIcon;

    MessageHistoryViewHolder(WeShopMessageHistroyListView view) {}
}
