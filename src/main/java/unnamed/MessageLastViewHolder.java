/*
 * Caches the five row views that MessageLastAdapter fills on each bind; the constructor argument
 * is not stored.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3503308.view.WeShopMessageLastListView;

public final class MessageLastViewHolder {
    ImageView avatar;
    TextView unreadCount;
    TextView title;
    TextView subtitle;
    TextView timeLabel;

    MessageLastViewHolder(WeShopMessageLastListView view) {}
}
