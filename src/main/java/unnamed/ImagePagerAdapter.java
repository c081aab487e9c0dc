/*
 * Shows one full-width photo per URL for the detail page. Each row's ImageView is sized once, at
 * inflation, to the screen width and a 1000:739 proportion and kept as the row's tag; every bind
 * then loads that position's URL into it at the same size.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.zhui.client3503308.BaseActivity;
import cn.zhui.client3503308.R;
import cn.zhui.client3503308.view.WeShopDetailPageView;

import java.util.List;

public final class ImagePagerAdapter extends BaseAdapter {
   private LayoutInflater inflater;
   private List imageUrls;
   private WeShopDetailPageView pageView;

   public ImagePagerAdapter(WeShopDetailPageView pageView, List imageUrls) {
      this.pageView = pageView;
      this.imageUrls = imageUrls;
      this.inflater = LayoutInflater.from(WeShopDetailPageView.getActivity(pageView));
   }

   @Override
   public final int getCount() {
      return this.imageUrls.size();
   }

   @Override
   public final Object getItem(int position) {
      return this.imageUrls.get(position);
   }

   @Override
   public final long getItemId(int position) {
      // Position doubles as the id.
      return position;
   }

   @Override
   public final View getView(int position, View convertView, ViewGroup parent) {
      ImageView imageView;
      if(convertView == null) {
         convertView = this.inflater.inflate(R.layout.detail_photo, null);
         imageView = (ImageView)convertView.findViewById(R.id.detail_photo_image);
         // Full screen width with a 1000:739 aspect ratio
         imageView.getLayoutParams().width = WeShopDetailPageView.getActivity(this.pageView).screenWidth;
         // Integer math truncates: a 1080-pixel screen gives 1080 * 739 / 1000 = 798 pixels.
         imageView.getLayoutParams().height = WeShopDetailPageView.getActivity(this.pageView).screenWidth * 739 / 1000;
         // CENTER_CROP fills the fixed box and trims whatever part of the photo doesn't fit its
         // proportion.
         imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
         convertView.setTag(imageView);
      } else {
         // The tag holds the ImageView itself rather than a holder, since it is the only child the
         // adapter touches.
         imageView = (ImageView)convertView.getTag();
      }

      BaseActivity activity = WeShopDetailPageView.getActivity(this.pageView);
      String url = (String)this.imageUrls.get(position);
      int width = WeShopDetailPageView.getActivity(this.pageView).screenWidth;
      // Width and height use the same formula as the layout params, so the requested image matches
      // the box it is drawn in.
      int height = WeShopDetailPageView.getActivity(this.pageView).screenWidth * 739 / 1000;
      // The loader also receives the activity's default image along with the same width and height
      // for the target view.
      activity.imageLoader.loadImage(activity, ApiClient.buildImageUrl(activity, url, width, height), imageView, WeShopDetailPageView.getActivity(this.pageView).defaultImage, WeShopDetailPageView.getActivity(this.pageView).screenWidth, WeShopDetailPageView.getActivity(this.pageView).screenWidth * 739 / 1000, null, 0);
      return convertView;
   }
}
