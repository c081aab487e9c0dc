/*
 * Supplies square image cells for the grid-item list, the adapter GridRefreshTask installs when a
 * load returns grid items. Each cell requests its image at the cell size in both dimensions and
 * binds a GridItemClickListener to its item. The list is the grid's own grid-item list:
 * GridRefreshTask appends to it, reassigns it for later pages and then calls notifyDataSetChanged.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import cn.zhui.client3503308.BaseActivity;
import cn.zhui.client3503308.component.MyGridImageView;
import cn.zhui.client3503308.view.CListGridView;

import java.util.ArrayList;

public final class GridImageAdapter extends BaseAdapter {
    /**
     * Package-visible so GridRefreshTask can swap in the grid's current list when paging.
     */
    ArrayList items;
    private CListGridView grid;
    BaseActivity activity;

    GridImageAdapter(CListGridView grid, BaseActivity activity) {
        this.grid = grid;
        this.items = CListGridView.getGridItems(this.grid);
        this.activity = activity;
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
        MyGridImageView imageView = null;
        // The item is read before the recycle check because both the null test and the image URL
        // below need it.
        GridItem item = (GridItem) this.items.get(position);
        if (convertView == null) {
            if (item == null) {
                return imageView;
            }
            imageView = new MyGridImageView(this.activity, true);
            imageView.setLayoutParams(new AbsListView.LayoutParams(CListGridView.getCellSize(this.grid), CListGridView.getCellSize(this.grid)));
            imageView.setAdjustViewBounds(false);
        } else {
            imageView = (MyGridImageView) convertView;
        }
        // Both dimensions are the cell size, so the loader requests a square image;
        // GridFileAdapter passes height 0 instead.
        this.activity.imageLoader.loadImage(this.activity, ApiClient.buildImageUrl(this.activity, item.imageUrl, CListGridView.getCellSize(this.grid), CListGridView.getCellSize(this.grid)), imageView,
                this.activity.defaultImage, CListGridView.getCellSize(this.grid), CListGridView.getCellSize(this.grid), null, 0);
        imageView.setClickable(true);
        // Rebinding on every call keeps a recycled view's click tied to the item at the current
        // position.
        imageView.setOnClickListener(new GridItemClickListener(this, item));
        return imageView;
    }
}
