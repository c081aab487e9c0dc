/*
 * Renders comment rows for the detail page from a list of FeedItem objects. getView inflates a row
 * only when no recycled view is given, caches its children in a FeedItemHolder kept as the row's
 * tag, and on reuse fills that same holder from the item at the position. Each bind attaches fresh
 * delete, reply and avatar listeners tied to that item and position. The item list is shared:
 * FadeOutListener removes from it and ReplyClickListener reads from it, and getCount always
 * reports its current size.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3503308.R;
import cn.zhui.client3503308.component.LayoutImageView;
import cn.zhui.client3503308.view.WeShopDetailPageView;

import java.util.ArrayList;

public final class FeedItemAdapter extends BaseAdapter {
   /**
    * Avatar edge in pixels, 40dp converted once at construction, used for both the image URL size
    * and the loader's target size.
    */
   private int avatarSize;
   /**
    * Package-visible so FadeOutListener can remove deleted comments and ReplyClickListener can
    * read entries by position.
    */
   ArrayList items;
   /**
    * Final and package-visible so the row listeners can reach the page's input, list and activity
    * through it.
    */
   final WeShopDetailPageView pageView;
   private LayoutInflater inflater;

   public FeedItemAdapter(WeShopDetailPageView pageView, ArrayList items) {
      this.pageView = pageView;
      this.items = items;
      this.inflater = LayoutInflater.from(WeShopDetailPageView.getActivity(pageView));
      this.avatarSize = AppUtils.dipToPx(WeShopDetailPageView.getActivity(pageView), 40.0F);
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
      // The position doubles as the id, so an item's id changes when an earlier item is removed.
      return position;
   }

   @Override
   public final View getView(int position, View convertView, ViewGroup parent) {
      // A null entry skips all binding and returns convertView as it was given.
      FeedItem item = (FeedItem)this.items.get(position);
      if(item != null) {
         FeedItemHolder holder;
         if(convertView == null) {
            convertView = this.inflater.inflate(R.layout.weshop_comment_item, null);
            // One holder per inflated row; recycled rows get it back from the tag instead of
            // repeating the findViewById lookups.
            holder = new FeedItemHolder(this);
            holder.avatar = (ImageView)convertView.findViewById(R.id.weshop_comment_item_avatar);
            holder.nameText = (TextView)convertView.findViewById(R.id.weshop_comment_item_name);
            holder.genderIcon = (ImageView)convertView.findViewById(R.id.weshop_comment_item_vip);
            holder.contentText = (TextView)convertView.findViewById(R.id.weshop_comment_item_content);
            holder.timeText = (TextView)convertView.findViewById(R.id.weshop_comment_item_time);
            // replyButton is the view with the photo id and deleteButton the one with the reply
            // id; the field names, not the ids, match the listeners attached below.
            holder.replyButton = (ImageView)convertView.findViewById(R.id.weshop_comment_item_photo);
            holder.deleteButton = (TextView)convertView.findViewById(R.id.weshop_comment_item_reply);
            holder.imagesView = (LayoutImageView)convertView.findViewById(R.id.weshop_comment_item_images);
            convertView.setTag(holder);
         } else {
            holder = (FeedItemHolder)convertView.getTag();
         }

         // Every field sets visibility in both branches, so a recycled row never shows the
         // previous item's content.
         if(item.images != null && item.images.size() > 0) {
            holder.imagesView.setVisibility(View.VISIBLE);
            holder.imagesView.setImageResource(WeShopDetailPageView.getActivity(this.pageView), item.images);
         } else {
            holder.imagesView.setVisibility(View.GONE);
         }

         // avatarUrl, name, content and time must be non-null, since equals is called on
         // them directly.
         if(!item.avatarUrl.equals("")) {
            holder.avatar.setVisibility(View.VISIBLE);
            // The URL is built with avatarSize as both width and height, and the loader gets the
            // same size plus the activity's default image.
            WeShopDetailPageView.getActivity(this.pageView).imageLoader.loadImage(WeShopDetailPageView.getActivity(this.pageView), ApiClient.buildImageUrl(WeShopDetailPageView.getActivity(this.pageView), item.avatarUrl, this.avatarSize, this.avatarSize), holder.avatar, WeShopDetailPageView.getActivity(this.pageView).defaultImage, this.avatarSize, this.avatarSize, null, 0);
         } else {
            holder.avatar.setVisibility(View.GONE);
         }

         if(!item.name.equals("")) {
            holder.nameText.setVisibility(View.VISIBLE);
            holder.nameText.setText(item.name);
         } else {
            holder.nameText.setVisibility(View.GONE);
         }

         // Gender 0 hides the icon; 1 shows comment_vip1 and any other non-zero value shows
         // comment_vip.
         if(item.gender != 0) {
            holder.genderIcon.setVisibility(View.VISIBLE);
            if(item.gender == 1) {
               holder.genderIcon.setImageResource(R.drawable.comment_vip1);
            } else {
               holder.genderIcon.setImageResource(R.drawable.comment_vip);
            }
         } else {
            holder.genderIcon.setVisibility(View.GONE);
         }

         if(!item.content.equals("")) {
            holder.contentText.setVisibility(View.VISIBLE);
            holder.contentText.setText(item.content);
         } else {
            holder.contentText.setVisibility(View.GONE);
         }

         if(!item.time.equals("")) {
            holder.timeText.setVisibility(View.VISIBLE);
            holder.timeText.setText(item.time);
         } else {
            holder.timeText.setVisibility(View.GONE);
         }

         // canDelete controls only visibility; the delete listener is attached in every case.
         if(item.canDelete) {
            holder.deleteButton.setVisibility(View.VISIBLE);
         } else {
            holder.deleteButton.setVisibility(View.GONE);
         }

         // New listeners are made on each bind so a recycled row never keeps the previous item or
         // position; the captured position is the one at bind time.
         holder.deleteButton.setOnClickListener(new DeleteClickListener(this, item, position));
         holder.replyButton.setOnClickListener(new ReplyClickListener(this, item, position));
         holder.avatar.setOnClickListener(new UserProfileClickListener(this, item));
      }

      return convertView;
   }
}
