/*
 * Fills the map card screen from the activity's loaded card. It loads the image at the activity's
 * image size, sets the name, address, description and phone text, and makes the phone row open the
 * dialer. It touches views, so it must run on the UI thread after MapCardView has stored them.
 */
package unnamed;

import cn.zhui.client3503308.MapCardActivity;

public final class MapCardRunnable implements java.lang.Runnable
{
    final MapCardActivity activity;
    
    public MapCardRunnable(final MapCardActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void run() {
        // The same width and height go into the image URL and to the loader, so the fetched image
        // matches the view size; defaultImage is shown until it arrives.
        this.activity.imageLoader.loadImage(this.activity, ApiClient.buildImageUrl(this.activity, MapCardActivity.getCard(this.activity).image, MapCardActivity.getImageWidth(this.activity), MapCardActivity.getImageHeight(this.activity)), MapCardActivity.getImageView(this.activity), this.activity.defaultImage, MapCardActivity.getImageWidth(this.activity), MapCardActivity.getImageHeight(this.activity), null, 0);
        MapCardActivity.getNameText(this.activity).setText(MapCardActivity.getCard(this.activity).name);
        MapCardActivity.getAddressText(this.activity).setText(MapCardActivity.getCard(this.activity).address);
        MapCardActivity.getDescriptionText(this.activity).setText(MapCardActivity.getCard(this.activity).description);
        MapCardActivity.getPhoneText(this.activity).setText(MapCardActivity.getCard(this.activity).phone);
        MapCardActivity.getPhoneLayout(this.activity).setOnClickListener(new MapCardDialClickListener(this));
        // The card's name also becomes the screen title.
        this.activity.showTitle(MapCardActivity.getCard(this.activity).name, null);
    }
}
