/*
 * Adapter that shows a list of HpPicItem entries as square thumbnails, each opening its item
 * through DetailImageClickListener when tapped. Image loading and screen width come from the
 * detail page's activity.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.zhui.client3503308.view.WeShopDetailPageView;

import java.util.ArrayList;

public final class DetailImageAdapter extends BaseAdapter {
    private ArrayList items;
    /**
     * Package-visible so the click listener can reach the page's activity.
     */
    final WeShopDetailPageView pageView;

    public DetailImageAdapter(WeShopDetailPageView weShopDetailPageView, ArrayList items) {
        pageView = weShopDetailPageView;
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
        // Item ids are just the positions.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final HpPicItem item = (HpPicItem) items.get(position);
        if (item != null) {
            // A new ImageView is built on every call and convertView is never reused; a null item
            // returns convertView as it was passed in.
            ImageView imageView = new ImageView(WeShopDetailPageView.getActivity(pageView));

            // Thumbnails are an eighth of the screen width on each side, e.g. 90 by 90 pixels on a
            // 720-pixel-wide screen.
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(WeShopDetailPageView.getActivity(pageView).screenWidth / 8, WeShopDetailPageView.getActivity(pageView).screenWidth / 8);
            imageView.setLayoutParams(params);

            WeShopDetailPageView.getActivity(pageView).imageLoader.loadImage(WeShopDetailPageView.getActivity(pageView), item.picUrl, imageView, WeShopDetailPageView.getActivity(pageView).screenWidth / 8, WeShopDetailPageView.getActivity(pageView).screenWidth / 8, null, 0);
            imageView.setOnClickListener(new DetailImageClickListener(this, item));

            convertView = imageView;
        }
        return convertView;
    }

}
