/*
 * Supplies the gallery's banner pages from its list of GridItem entries, using two row layouts.
 * When the item's style type is 1, it uses a goods layout with image, title, price and
 * struck-through original price; everything else gets an image with title and tag. The list is
 * read from CListGalleryView.getItems at construction. GalleryDataLoader later reassigns the items
 * field and calls notifyDataSetChanged when more pages arrive. Image size comes from the gallery
 * view's image width and height.
 */
package unnamed;

import android.content.Context;
import android.graphics.Paint;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3503308.BaseActivity;
import cn.zhui.client3503308.R;
import cn.zhui.client3503308.view.CListGalleryView;

import java.util.ArrayList;

public final class GalleryBannerAdapter extends BaseAdapter {
	
	private CListGalleryView galleryView;
	private BaseActivity activity;
	private LayoutInflater inflater;
	/**
	 * Package-private so GalleryDataLoader can point the adapter at the gallery's current list
	 * before notifying it.
	 */
	ArrayList items;

	GalleryBannerAdapter(CListGalleryView galleryView, BaseActivity activity) {
		this.galleryView = galleryView;
		this.items = CListGalleryView.getItems(galleryView);
		this.activity = activity;
		inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	public final int getCount(){
		return items.size();
	}

	public final Object getItem(int position) {
		return items.get(position);
	}

	public final long getItemId(int position) {
		// The position doubles as the id, so ids shift if entries are inserted or removed ahead of
		// a row.
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		// Every entry must be a GridItem; the cast fails for anything else.
		GridItem item = (GridItem)items.get(position);
		// A null style, type 0, or any type other than 1 (through the default case) goes to the
		// default layout below.
		if(item.style != null && item.style.type != 0){
			switch(item.style.type){
			case 1:{
				View itemLayout = null;
				BannerItemHolder holder;
				// The tag type is checked because both layouts recycle through the same
				// convertView; a view tagged with a BannerPageHolder cannot be reused as a goods
				// row.
				if(convertView == null || convertView.getTag() == null || !(convertView.getTag() instanceof BannerItemHolder)){
					holder = new BannerItemHolder(this, (byte) 0);
					itemLayout = inflater.inflate(R.layout.itemlayout_gallery_banner, null);
					holder.image = (ImageView)itemLayout.findViewById(R.id.itemlayout_gallery_image);
					holder.title = (TextView)itemLayout.findViewById(R.id.itemlayout_gallery_banner_title);
					holder.price = (TextView)itemLayout.findViewById(R.id.itemlayout_gallery_banner_sell);
					holder.originalPrice = (TextView)itemLayout.findViewById(R.id.itemlayout_gallery_banner_price);
					// The title takes three fifths of the screen width, so 720 pixels gives 432.
					holder.title.getLayoutParams().width = (activity.screenWidth * 3)/5;
					itemLayout.setTag(holder);
					convertView = itemLayout;
				}else{
					itemLayout = convertView;
					holder = (BannerItemHolder)convertView.getTag();
				}
				// The goods image is square, with width and height both set to the gallery image
				// width, and its URL is built with height 0. The goods strings are compared with
				// equals, so they must not be null.
				if(!item.style.goods.imageUrl.equals("")){
					holder.image.setVisibility(View.VISIBLE);
					holder.image.getLayoutParams().width = CListGalleryView.getImageWidth(galleryView);
					holder.image.getLayoutParams().height = CListGalleryView.getImageWidth(galleryView);
					activity.imageLoader.loadImage(activity, ApiClient.buildImageUrl(activity, item.style.goods.imageUrl, CListGalleryView.getImageWidth(galleryView), 0),holder.image, activity.defaultImage,CListGalleryView.getImageWidth(galleryView),0,null,0);
				}else{
					holder.image.setVisibility(View.GONE);
				}
				if(!item.style.goods.title.equals("")){
					holder.title.setVisibility(View.VISIBLE);
					holder.title.setText(Html.fromHtml(item.style.goods.title));
				}else{
					holder.title.setVisibility(View.GONE);
				}
				if(!item.style.goods.price.equals("")){
					holder.price.setVisibility(View.VISIBLE);
					// The show_money resource picks the price text. With 0 the currency mark goes
					// before the raw price, with 2 the price is formatted and 円 is appended, and
					// with any other value the mark goes before the formatted price.
					if(activity.getString(R.string.show_money).equals("0")){
						holder.price.setText(activity.getString(R.string.show_mon_mark_0)+item.style.goods.price);
					}else if(activity.getString(R.string.show_money).equals("2")){
						String price = AppUtils.formatPrice(item.style.goods.price);
						holder.price.setText(price+"円");
					}else{
						String price = AppUtils.formatPrice(item.style.goods.price);
						holder.price.setText(activity.getString(R.string.show_mon_mark_0)+price);
					}
				}else{
					holder.price.setVisibility(View.GONE);
				}
				// An original price of "0" or empty is hidden; otherwise it is drawn with a
				// strike-through. setFlags replaces all other paint flags of that TextView.
				if(!item.style.goods.originalPrice.equals("0") && !item.style.goods.originalPrice.equals("")){
					holder.originalPrice.setVisibility(View.VISIBLE);
					holder.originalPrice.setText(activity.getString(R.string.show_mon_mark_0)+item.style.goods.originalPrice);
					holder.originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
				}else{
					holder.originalPrice.setVisibility(View.GONE);
				}
				return convertView;
			}
			default:
				break;
			}
		}
		ApiClient.log("大图轮播列表 view new");
		View itemLayout = convertView; 
		BannerPageHolder holder;
		// Same recycling rule as the goods layout: only a view tagged with a BannerPageHolder is
		// reused.
		if(itemLayout == null || itemLayout.getTag() == null || !(itemLayout.getTag() instanceof BannerPageHolder)){
			holder = new BannerPageHolder(this, (byte) 0);
			itemLayout = inflater.inflate(R.layout.itemlayout_gallery, null);
			holder.image = (ImageView)itemLayout.findViewById(R.id.itemlayout_gallery_image);
			holder.image.setMinimumHeight(CListGalleryView.getImageWidth(galleryView));
			holder.image.setMinimumWidth(CListGalleryView.getImageWidth(galleryView));
			holder.title = (TextView)itemLayout.findViewById(R.id.itemlayout_gallery_title);
			holder.tag = (TextView)itemLayout.findViewById(R.id.itemlayout_gallery_tag);
			itemLayout.setTag(holder);
		}else{
			holder = (BannerPageHolder)itemLayout.getTag();
		}
		activity.imageLoader.loadImage(activity, ApiClient.buildImageUrl(activity, item.imageUrl, CListGalleryView.getImageWidth(galleryView),CListGalleryView.getImageHeight(galleryView)), holder.image,activity.defaultImage,CListGalleryView.getImageWidth(galleryView),CListGalleryView.getImageHeight(galleryView),null,0);

		// An empty title or tag hides its TextView, and non-empty ones are parsed as HTML; both
		// strings must be non-null for equals to work.
		if(item.title.equals("")){
			holder.title.setVisibility(View.GONE);
		}else{
			holder.title.setVisibility(View.VISIBLE);
			holder.title.setText(Html.fromHtml(item.title));
		}
		if(item.tag.equals("")){
			holder.tag.setVisibility(View.GONE);
		}else{
			holder.tag.setVisibility(View.VISIBLE);
			holder.tag.setText(Html.fromHtml(item.tag));
		}
		return itemLayout;
	}

}
