/*
 * Supplies the gallery's thumbnails from its list of ImageItem entries: one ImageView per entry,
 * sized to the gallery's image width and height and centred without scaling. Every bound view gets
 * a GalleryThumbClickListener for its item. GalleryDataLoader reassigns the items field and
 * notifies the adapter when new pages arrive.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import cn.zhui.client3503308.BaseActivity;
import cn.zhui.client3503308.view.CListGalleryView;

import java.util.ArrayList;

public final class GalleryThumbAdapter extends BaseAdapter {
	
	final CListGalleryView galleryView;
	private BaseActivity activity;
	/**
	 * Package-private so GalleryDataLoader can point the adapter at the gallery's current image
	 * list.
	 */
	ArrayList items;

	GalleryThumbAdapter(CListGalleryView galleryView, BaseActivity activity) {
		this.galleryView = galleryView;
		this.items = CListGalleryView.getImages(galleryView);
		this.activity = activity;
	}
	
	public final int getCount(){
		return items.size();
	}

	public final Object getItem(int position) {
		return items.get(position);
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		// A view is created only when none is recycled; a null entry at that point returns null,
		// while a recycled view goes on to load the image.
		if(convertView == null){
			ImageItem item = (ImageItem)items.get(position);
			if(item == null){
				return null;
			}
			convertView = new ImageView(activity);
			convertView.setLayoutParams(new Gallery.LayoutParams(CListGalleryView.getImageWidth(galleryView), CListGalleryView.getImageHeight(galleryView)));
			((ImageView)convertView).setAdjustViewBounds(false);
			((ImageView)convertView).setScaleType(ImageView.ScaleType.CENTER);
		}
		ImageItem item = (ImageItem)items.get(position);
		activity.imageLoader.loadImage(activity, ApiClient.buildImageUrl(activity, item.imageUrl, CListGalleryView.getImageWidth(galleryView),CListGalleryView.getImageHeight(galleryView)), (ImageView)convertView,activity.defaultImage,CListGalleryView.getImageWidth(galleryView),CListGalleryView.getImageHeight(galleryView),null,0);
		// The listener is replaced on each bind so a recycled view opens its current item.
		convertView.setClickable(true);
		convertView.setOnClickListener(new GalleryThumbClickListener(this, item));
		return convertView;
	}

}
