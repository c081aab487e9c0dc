/*
 * Binds OptionItem rows into the activity's list view and reuses any recycled row that carries a
 * tag. Each row gets its label, an icon found by a name built from its position, a click listener
 * chosen by its action code, and a touch listener that holds its position. The item id is the
 * action code, so a clicked row can be mapped back to its action.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3503308.OptionListActivity;
import cn.zhui.client3503308.R;

import java.util.ArrayList;

public final class OptionListAdapter extends BaseAdapter {
    final OptionListActivity activity;
    /**
     * This empty list is replaced by the constructor argument.
     */
    ArrayList items = new ArrayList();
    private LayoutInflater inflater;

    public OptionListAdapter(OptionListActivity optionListActivity, Context context, ArrayList items) {
        this.activity = optionListActivity;
        this.items = items;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
        // Returns the action code, so two rows with the same action share one id.
        return ((OptionItem) this.items.get(position)).action;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        OptionItemHolder holder;
        View view = convertView;
        OptionItem item = (OptionItem) this.items.get(position);
        // A null entry skips binding, and convertView is returned unchanged.
        if (item != null) {
            // Any view that has a tag is reused, and its tag is cast to OptionItemHolder.
            if (view == null || view.getTag() == null) {
                holder = new OptionItemHolder(this);
                view = this.inflater.inflate(R.layout.option_entry, null);
                holder.labelView = (TextView) view.findViewById(R.id.menu_item_title);
                holder.iconView = (ImageView) view.findViewById(R.id.menu_item_icon);
                view.setTag(holder);
            } else {
                holder = (OptionItemHolder) view.getTag();
            }
            holder.labelView.setText(item.label);
            // With numberedIcons set, positions 1 to 5 skip one icon number; for example, position
            // 0 loads icon_menu0 but position 2 loads icon_menu3. Position 6 and any higher
            // position set no icon, so a recycled view keeps its old image.
            if (this.activity.numberedIcons) {
                switch (position) {
                    case 0:
                        holder.iconView.setImageResource(AppUtils.getResourceId(this.activity, "icon_menu" + position));
                        break;
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                        holder.iconView.setImageResource(AppUtils.getResourceId(this.activity, "icon_menu" + (position + 1)));
                        break;
                    case 6:
                        break;
                    case 1:
                        holder.iconView.setImageResource(AppUtils.getResourceId(this.activity, "icon_menu" + (position + 1)));
                        break;
                }
            } else {
                // Without numbering, position n loads icon_menun; for example, position 3 loads
                // icon_menu3.
                holder.iconView.setImageResource(AppUtils.getResourceId(this.activity, "icon_menu" + position));
            }
            // Other action codes leave any listener from a recycled view in place.
            switch (item.action) {
                case 1:
                    view.setOnClickListener(new SettingsOpenListener(this));
                    break;
                case 2:
                    view.setOnClickListener(new ManageAccountHolder(this));
                    break;
                case 3:
                    view.setOnClickListener(new UpdateCheckHolder(this));
                    break;
                case 4:
                    view.setOnClickListener(new LogoutHolder(this));
                    break;
            }
            // A new touch listener is attached on every bind, so it always holds the row's current
            // position.
            view.setOnTouchListener(new OptionTouchListener(this, position));
            // Resets the whole list's background on every row bind, not only once.
            this.activity.listView.setBackgroundResource(R.drawable.list_style);
        }
        return view;
    }
}
