/*
 * Backs the album grid with the album view's photo list. It inflates or reuses a tagged cell for
 * each entry, loads type 1 photos by path, and makes each cell remove its photo when clicked.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.zhui.client3503308.R;
import cn.zhui.client3503308.view.WeShopAlbumView;

public final class PhotoGridAdapter extends BaseAdapter
{
    final WeShopAlbumView albumView;

    public PhotoGridAdapter(WeShopAlbumView albumView) {
        this.albumView = albumView;
    }

    @Override
    public final Object getItem(int position) {
        return WeShopAlbumView.getPhotos(this.albumView).get(position);
    }

    @Override
    public final int getCount() {
        // The last list entry is never shown: a list of 4 entries reports 3 cells.
        return WeShopAlbumView.getPhotos(this.albumView).size() - 1;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        AlbumPhoto photo = (AlbumPhoto) WeShopAlbumView.getPhotos(this.albumView).get(position);
        ImageView image = null;
        View row = convertView;

        // For a null entry, convertView is returned as given, with no listener attached.
        if (photo != null)
        {
            // A recycled cell carries its ImageView as its tag, which saves a findViewById on
            // reuse; a view without that tag is inflated afresh.
            if ((row == null) || (row.getTag() == null))
            {
                row = LayoutInflater.from(WeShopAlbumView.getActivity(this.albumView)).inflate(R.layout.album_photo, null);
                image = (ImageView)row.findViewById(R.id.photo);
                row.setTag(image);
            }
            else
            {
                image = (ImageView)row.getTag();
            }

            if (photo.type == 1)
            {
                WeShopAlbumView.getActivity(this.albumView).imageLoader.loadImage(WeShopAlbumView.getActivity(this.albumView), "" + photo.path, image, null, 0, 0, null, 5);
            }

            // The listener keeps this bind's position and removes whatever entry sits there when
            // clicked.
            row.setOnClickListener(new PhotoRemoveListener(this, position));
        }

        return row;
    }
}
