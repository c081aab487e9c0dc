/*
 * Supplies square image cells for the grid's image list, the adapter GridRefreshTask installs when
 * a load returns images but no grid items. Each cell loads its picture through the activity's
 * image loader at the grid's cell width. It also gets a GridFileClickListener bound to its item,
 * so tapping a cell reloads the grid for that item. The list is the grid's own image list, taken
 * at construction; GridRefreshTask reassigns and notifies it for later pages.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.zhui.client3503308.BaseActivity;
import cn.zhui.client3503308.component.MyGridImageView;
import cn.zhui.client3503308.view.CListGridView;

import java.util.ArrayList;

public final class GridFileAdapter extends BaseAdapter {
    /**
     * Package-visible so GridRefreshTask can swap in the grid's current image list before calling
     * notifyDataSetChanged.
     */
    ArrayList items;
    final CListGridView grid;
    private BaseActivity activity;

    GridFileAdapter(CListGridView grid, BaseActivity activity) {
        this.grid = grid;
        this.items = CListGridView.getImageItems(this.grid);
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
        if (convertView == null) {
            if (this.items.get(position) == null) {
                return imageView;
            }
            imageView = new MyGridImageView(this.activity, true);
            // Width and height both use the cell size, so every cell is square.
            imageView.setLayoutParams(new AbsListView.LayoutParams(CListGridView.getCellSize(this.grid), CListGridView.getCellSize(this.grid)));
            imageView.setAdjustViewBounds(false);
            imageView.setScaleType(ImageView.ScaleType.CENTER);
        } else {
            imageView = (MyGridImageView) convertView;
        }
        ImageItem item = (ImageItem) this.items.get(position);
        // Only the width is given to the URL builder and loader (height 0), whereas
        // GridImageAdapter passes the cell size for both.
        this.activity.imageLoader.loadImage(this.activity, ApiClient.buildImageUrl(this.activity, item.imageUrl, CListGridView.getCellSize(this.grid), 0), imageView, this.activity.defaultImage,
                CListGridView.getCellSize(this.grid), 0, null, 0);
        imageView.setClickable(true);
        // A new listener is set on every bind, so a recycled view always acts on the item at its
        // current position.
        imageView.setOnClickListener(new GridFileClickListener(this, item));
        return imageView;
    }
}
