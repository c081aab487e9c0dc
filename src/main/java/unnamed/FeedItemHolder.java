package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3503308.component.LayoutImageView;

/**
 * Caches the child views of one comment row so FeedItemAdapter looks them up once per inflation;
 * the adapter argument is not stored.
 */
final class FeedItemHolder {
   ImageView avatar;
   TextView nameText;
   ImageView genderIcon;
   TextView contentText;
   TextView timeText;
   ImageView replyButton;
   TextView deleteButton;
   LayoutImageView imagesView;

   FeedItemHolder(FeedItemAdapter adapter) {
   }
}
