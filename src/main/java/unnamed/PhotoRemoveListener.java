/*
 * Removes one photo from the album view when its cell is clicked. For a type 1 photo it first
 * unchecks every selection entry whose id matches the photo's path. It then updates the count and
 * label and refreshes the strip.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3503308.view.WeShopAlbumView;

final class PhotoRemoveListener implements View.OnClickListener
{
    private PhotoGridAdapter adapter;
    private int position;

    PhotoRemoveListener(PhotoGridAdapter adapter, int position)
    {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view)
    {
        if (((AlbumPhoto) WeShopAlbumView.getPhotos(this.adapter.albumView).get(this.position)).type == 1)
        {
            for (int i = 0; i < WeShopAlbumView.getSelection(this.adapter.albumView).ids.size(); ++i)
            {
                // Ids are compared as strings with the photo path, so an id of 7 matches only a
                // path equal to "7"; every match is unchecked, not just the first.
                if (("" + WeShopAlbumView.getSelection(this.adapter.albumView).ids.get(i)).equals(((AlbumPhoto) WeShopAlbumView.getPhotos(this.adapter.albumView).get(this.position)).path))
                {
                    WeShopAlbumView.getSelection(this.adapter.albumView).checked.set(i, false);
                }
            }

            WeShopAlbumView.getGridAdapter(this.adapter.albumView).notifyDataSetChanged();
        }

        WeShopAlbumView.getPhotos(this.adapter.albumView).remove(this.position);
        WeShopAlbumView.setPhotoCount(this.adapter.albumView, this.adapter.getCount());
        // Removing from a 5-entry list leaves 4 entries, a count of 3 and the label 3/9.
        WeShopAlbumView.getCountLabel(this.adapter.albumView).setText(this.adapter.getCount() + "/9");
        WeShopAlbumView.getStripAdapter(this.adapter.albumView).notifyDataSetChanged();
    }
}
