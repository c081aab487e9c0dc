/*
 * Groups the views of one comment row; every field is package-visible and nothing in this class
 * sets them.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3503308.component.LayoutImageView;
import cn.zhui.client3503308.view.WeShopCommentListView;

public final class WeShopCommentHolder {
    ImageView avatarView;
    ImageView vipView;
    TextView nameView;
    TextView contentView;
    LayoutImageView imagesView;
    LinearLayout photoLayout;
    ImageView photoView;
    TextView timeView;
    TextView countView;
    TextView replyView;

    /**
     * The comment list view argument is ignored.
     */
    WeShopCommentHolder(WeShopCommentListView view) {}
}
