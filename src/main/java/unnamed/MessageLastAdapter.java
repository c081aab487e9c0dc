/*
 * Adapter for the latest-messages list. Each row shows a conversation summary's title, unread
 * count, subtitle, formatted time and avatar, and tapping a row hands the summary to
 * MessageLastClickListener. The adapter keeps its own reference to the items list that
 * LastListUpdater appends to, so notifyDataSetChanged picks up new pages. Rows are built in
 * bindView, which overrides BaseOrderAdapter, and the list configuration is passed to the base
 * class.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3503308.BaseActivity;
import cn.zhui.client3503308.R;
import cn.zhui.client3503308.view.WeShopMessageLastListView;

import java.text.ParseException;
import java.util.List;

public final class MessageLastAdapter extends BaseOrderAdapter {
    private WeShopMessageLastListView listView;
    BaseActivity activity;
    private LayoutInflater inflater;
    /**
     * The same list is given to super; count and lookups here go through this field.
     */
    private List items;

    public MessageLastAdapter(WeShopMessageLastListView listView,
            BaseActivity activity, ListConfig listConfig, List items) {
        super(activity, listConfig, items);
        this.listView = listView;
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
        this.items = items;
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
    public View bindView(int position, View convertView, ViewGroup parent) {
        MessageSummary item = (MessageSummary) items.get(position);

        // Summaries with id 0 are not bound, and the passed convertView is returned unchanged.
        if (item.id != 0) {
            MessageLastViewHolder holder;
            // Only views without a tag are inflated fresh, so recycled rows keep their holder.
            if (convertView == null || convertView.getTag() == null) {
                convertView = inflater.inflate(
                        R.layout.activity_messagelast_listitem, null);
                holder = new MessageLastViewHolder(listView);
                holder.avatar = (ImageView) convertView
                        .findViewById(R.id.message_last_item_image);
                holder.title = (TextView) convertView
                        .findViewById(R.id.message_last_item_title);
                holder.unreadCount = (TextView) convertView
                        .findViewById(R.id.message_last_item_count);
                holder.subtitle = (TextView) convertView
                        .findViewById(R.id.message_last_item_subtitle);
                holder.timeLabel = (TextView) convertView
                        .findViewById(R.id.message_last_item_time);
                convertView.setTag(holder);
            } else {
                holder = (MessageLastViewHolder) convertView.getTag();
            }
            holder.title.setText(item.title);
            // Zero unread makes the badge INVISIBLE, which keeps its space in the row. Counts over
            // 99 read "99+", so 150 shows 99+ and 42 shows 42.
            if (item.unreadCount == 0) {
                holder.unreadCount.setVisibility(View.INVISIBLE);
            } else {
                holder.unreadCount.setVisibility(View.VISIBLE);
                if (item.unreadCount > 99)
                    holder.unreadCount.setText("99+");
                else
                    holder.unreadCount.setText(item.unreadCount + "");
            }
            holder.subtitle.setText(item.subtitle);
            try {
                // The time is parsed with the view's parser and rewritten with its output format.
                // A null or empty time, or a parse failure, leaves whatever text the recycled
                // label already had.
                if (item.time != null && !item.time.equals(""))
                    holder.timeLabel.setText(WeShopMessageLastListView.getDateFormatOut(listView)
                            .format(WeShopMessageLastListView.getDateParser(listView).parse(item.time)));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Requests the avatar with size 0 and no default image.
            activity.imageLoader.loadImage(activity,
                    ApiClient.buildImageUrl(activity, item.avatarUrl, 0, 0),
                    holder.avatar, 0, 0, null, 0);
            // The listener is recreated per bind because recycled rows show other summaries.
            convertView.setOnClickListener(new MessageLastClickListener(this, item));
        }
        return convertView;
    }
}
