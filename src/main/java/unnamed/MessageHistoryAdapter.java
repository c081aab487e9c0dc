/*
 * Renders message history as chat rows. The user's own messages use the right-side layout and
 * others the left-side one, each with avatar, optional title, optional time and an optional
 * attachment icon. Items with id 0 are not messages but the header that HistoryListUpdater places
 * on top; tapping it starts another load through RetryLoadClickListener. Tapping the attachment
 * icon hands off to MessageImageClickListener, which fills and opens the detail panel on the
 * owning view.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3503308.BaseActivity;
import cn.zhui.client3503308.R;
import cn.zhui.client3503308.view.WeShopMessageHistroyListView;

import java.util.ArrayList;

public final class MessageHistoryAdapter extends BaseAdapter {
    /**
     * Shared with the owning view; HistoryListUpdater assigns it and calls notifyDataSetChanged.
     */
    ArrayList<MessageItem> items;
    BaseActivity activity;
    final WeShopMessageHistroyListView owner;
    private int headerViewType = 0;
    private int messageViewType = 1;
    private LayoutInflater inflater;
    private int avatarSize;

    public MessageHistoryAdapter(WeShopMessageHistroyListView owner,
            BaseActivity activity, ArrayList<MessageItem> items) {
        this.owner = owner;
        this.activity = activity;
        this.items = items;
        inflater = LayoutInflater.from(activity);
        // 48 dp converted to pixels, used for both the image URL size and the load size.
        avatarSize = AppUtils.dipToPx(activity, 48);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Own messages get type 0 and others type 1, so recycled rows keep the matching left or
        // right layout.
        return items.get(position).isSelf ? 0 : messageViewType;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MessageHistoryViewHolder holder = null;
        MessageItem item = items.get(position);

        // Id 0 is the header placeholder, handled in the else branch.
        if (item.id != 0) {
            // A header view carries no tag, so a recycled header is never reused as a message row.
            if (convertView == null || convertView.getTag() == null) {
                holder = new MessageHistoryViewHolder(owner);
                View v;
                if (item.isSelf) {
                    v = View.inflate(activity,
                            R.layout.activity_messagelist_right, null);
                } else {
                    v = View.inflate(activity,
                            R.layout.activity_messagelist_left, null);
                }

                holder.timeLabel = (TextView) v
                        .findViewById(R.id.message_time_label);
                holder.avatar = (ImageView) v
                        .findViewById(R.id.message_avatar_image);
                // These two lookups have no effect on the holder.
                v.findViewById(R.id.message_bubble);
                holder.titleLabel = (TextView) v.findViewById(R.id.message_title_label);
                v.findViewById(R.id.message_bubble_text);
                holder.actionIcon = (ImageView) v
                        .findViewById(R.id.message_action_icon);
                v.setTag(holder);
                convertView = v;
            } else {
                holder = (MessageHistoryViewHolder) convertView.getTag();
            }

            activity.imageLoader.loadImage(
                    activity,
                    ApiClient.buildImageUrl(activity, item.avatarUrl, avatarSize,
                            avatarSize), holder.avatar,
                    activity.defaultImage,
                    avatarSize, avatarSize, null, 0);
            // Listeners are created on every bind because the holder's views get reused for other
            // items.
            holder.avatar.setOnClickListener(new AvatarClickListener(this, item));
            if (item.title != null && !item.title.equals("")) {
                holder.titleLabel.setVisibility(View.VISIBLE);
                // Titles are capped at half the screen width.
                holder.titleLabel.setMaxWidth(activity.screenWidth * 1 / 2);
                holder.titleLabel.setText(item.title);
            } else
                holder.titleLabel.setVisibility(View.GONE);
            // HistoryListUpdater blanks the time of messages under 20 minutes older than now, so
            // their label is hidden.
            if (item.time.equals("")) {
                holder.timeLabel.setVisibility(View.GONE);
            } else {
                holder.timeLabel.setVisibility(View.VISIBLE);
                holder.timeLabel.setText(item.time);
            }
            // attachmentId 0 means the message has no attachment, so no icon or listener.
            if (item.attachmentId == 0)
                holder.actionIcon.setVisibility(View.GONE);
            else {
                holder.actionIcon.setVisibility(View.VISIBLE);
                holder.actionIcon
                        .setOnClickListener(new MessageImageClickListener(this, item));
            }
        } else {
            // When all pages are loaded (an older page failed) the header shows without its
            // loading bar.
            if (!WeShopMessageHistroyListView.isAllLoaded(owner)) {
                // The header is inflated fresh on every call, never taken from convertView. Only
                // its loading bar is visible; every other header state is hidden.
                convertView = inflater.inflate(
                        R.layout.activity_common_listheadview, null);
                convertView.findViewById(R.id.common_head_loadingbar)
                        .setVisibility(View.VISIBLE);
                convertView.findViewById(R.id.common_head_loadbox)
                        .setVisibility(View.GONE);
                convertView.findViewById(R.id.common_head_noresult)
                        .setVisibility(View.GONE);
                convertView
                        .findViewById(R.id.common_head_networkhighload)
                        .setVisibility(View.GONE);
                convertView
                        .findViewById(R.id.common_head_networkunavailable)
                        .setVisibility(View.GONE);
                convertView
                        .findViewById(R.id.common_head_morebox)
                        .setVisibility(View.GONE);
                convertView.findViewById(R.id.common_head_moretext)
                        .setVisibility(View.GONE);
                // Tapping the header starts another load.
                convertView.setOnClickListener(new RetryLoadClickListener(this));
            } else {
                convertView = inflater.inflate(R.layout.activity_common_listheadview, null);
                convertView.findViewById(R.id.common_head_loadingbar).setVisibility(View.GONE);
            }
        }
        return convertView;
    }
}
