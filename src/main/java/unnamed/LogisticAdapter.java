/*
 * List adapter for logistic tracking rows, each showing an optional day label, a clock time cut
 * from the entry's timestamp, and the content text. The first row gets its own background and
 * white text. Inflated rows are reused through a LogisticViewHolder stored as the view tag.
 * setItems replaces the list, and the owner then calls notifyDataSetChanged.
 */
package unnamed;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3503308.BaseActivity;
import cn.zhui.client3503308.R;
import cn.zhui.client3503308.view.WeShopLogisticView;

import java.util.List;

public final class LogisticAdapter extends BaseAdapter {

    /**
     * A raw list whose elements getView casts to LogisticEntry.
     */
    private List items;
    private BaseActivity activity;
    private WeShopLogisticView view;
    private LayoutInflater inflater;

    public LogisticAdapter(WeShopLogisticView view, BaseActivity activity, List items) {
        this.view = view;
        this.activity = activity;
        this.inflater = LayoutInflater.from(this.activity);
        this.items = items;
    }

    public final void setItems(List items) {
        this.items = items;
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The position doubles as the id, so ids follow positions when the list changes.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        LogisticViewHolder holder;
        // A recycled view that has no holder tag is treated like a missing one and inflated again.
        if (convertView == null || convertView.getTag() == null) {
            holder = new LogisticViewHolder(this.view);
            // Inflated with a null parent, so layout params on the item layout's root are not
            // applied.
            convertView = this.inflater.inflate(R.layout.logistic_item, null);
            holder.dayText = (TextView) convertView.findViewById(R.id.weshop_comment_item_time);
            holder.timeText = (TextView) convertView.findViewById(R.id.logistic_item_time);
            holder.contentText = (TextView) convertView.findViewById(R.id.weshop_comment_item_vip);
            holder.rowLayout = (RelativeLayout) convertView.findViewById(R.id.logistic_item_row);
            convertView.setTag(holder);
        } else {
            holder = (LogisticViewHolder) convertView.getTag();
        }
        // Both branches set the background and colors, because a reused row may still carry the
        // other style.
        if (position == 0) {
            holder.rowLayout.setBackgroundResource(R.drawable.logistic_first);
            holder.timeText.setTextColor(this.view.getResources().getColor(android.R.color.white));
            holder.contentText.setTextColor(this.view.getResources().getColor(android.R.color.white));
        } else {
            holder.rowLayout.setBackgroundResource(R.drawable.logistic_row);
            holder.timeText.setTextColor(Color.parseColor("#444649"));
            holder.contentText.setTextColor(Color.parseColor("#444649"));
        }
        LogisticEntry item = (LogisticEntry) this.items.get(position);
        // An empty day, which LogisticRefresher sets for rows on the same date as the row before,
        // hides the label.
        if (item.day.equals("")) {
            holder.dayText.setVisibility(View.GONE);
        } else {
            holder.dayText.setVisibility(View.VISIBLE);
            holder.dayText.setText(item.day);
        }
        // Keeps the text between the first space and the last colon, e.g. a time part 12:30:45
        // gives 12:30. With no colon, the end index is -1 and substring throws.
        holder.timeText.setText(item.time.substring(item.time.indexOf(" ") + 1, item.time.lastIndexOf(":")));
        holder.contentText.setText(item.content);
        return convertView;
    }
}
