/*
 * Opens the full photo album when any gallery photo is tapped.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.zhui.client3503308.AlbumActivity;
import cn.zhui.client3503308.view.WeShopDetailPageView;

public final class DetailPhotoClickListener implements AdapterView.OnItemClickListener {
    private WeShopDetailPageView pageView;

    public DetailPhotoClickListener(WeShopDetailPageView weShopDetailPageView) {
        pageView = weShopDetailPageView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tapped position is not passed on; the album always gets the whole list of photo URLs
        // as a string array, with isExtends set to true.
        Intent intent = new Intent(WeShopDetailPageView.getActivity(pageView), AlbumActivity.class);
        intent.putExtra("isExtends", true);
        intent.putExtra("piclist", WeShopDetailPageView.getDetail(pageView).photos.urls.toArray(new String[0]));
        WeShopDetailPageView.getActivity(pageView).startActivity(intent);
    }
}
