/*
 * Lists the grid's header categories as rows of text and an icon. Each row inflates
 * header_list_item once and caches its views in a TagHolder kept on the view's tag. The row
 * matching the grid's selected index is tinted light yellow, and the others use the light text
 * color. Tapping a row's text passes its action to TagItemClickListener, which selects it and
 * reloads the grid.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3503308.R;
import cn.zhui.client3503308.view.CListGridView;

import java.util.ArrayList;

public final class TagListAdapter extends BaseAdapter {
    private ArrayList items;
    private LayoutInflater inflater;
    /**
     * Package-visible so TagItemClickListener can reach the grid.
     */
    final CListGridView grid;

    public TagListAdapter(CListGridView grid, ArrayList headerCategories) {
        this.grid = grid;
        this.items = headerCategories;
        // The inflater is fetched once from the grid's activity and reused for every row.
        this.inflater = (LayoutInflater) CListGridView.getActivity(this.grid).getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ActionItem item = (ActionItem) this.items.get(position);
        // A null entry returns the recycled view unchanged, or null when there is none.
        if (item != null) {
            TagHolder tag;
            // A recycled view without a holder is inflated afresh, so every bound row carries a
            // TagHolder.
            if (convertView == null || convertView.getTag() == null) {
                tag = new TagHolder(this);
                convertView = this.inflater.inflate(R.layout.header_list_item, null);
                tag.text = (TextView) convertView.findViewById(R.id.header_item_text);
                tag.icon = (ImageView) convertView.findViewById(R.id.header_item_image);
                convertView.setTag(tag);
            } else {
                tag = (TagHolder) convertView.getTag();
            }
            // The color is set in both branches, so a recycled row never keeps the highlight of
            // the position it showed before.
            if (CListGridView.getSelectedIndex(this.grid) == position) {
                tag.text.setTextColor(this.grid.getResources().getColor(R.color.light_yellow));
            } else {
                tag.text.setTextColor(this.grid.getResources().getColor(R.color.text_light));
            }
            // Icon types other than 10 and 11 clear the icon, so a recycled view never shows the
            // previous row's icon.
            if (item.iconType == 10) {
                tag.icon.setImageResource(R.drawable.img_title_hot);
            } else if (item.iconType == 11) {
                tag.icon.setImageResource(R.drawable.img_title_main);
            } else {
                tag.icon.setImageDrawable(null);
            }
            tag.text.setText(item.title);
            // The listener sits on the text view only and is replaced on each bind, so it always
            // carries the current row's action.
            tag.text.setOnClickListener(new TagItemClickListener(this, item));
        }
        return convertView;
    }
}
