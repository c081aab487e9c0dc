/*
 * Binds comments to list rows for the comment list screen and reuses rows through a holder kept as
 * the view's tag. Each bind fills the avatar, name, VIP badge, time, content and image strip from
 * a FeedItem, and hides any part whose value is empty. It then attaches click listeners that carry
 * the adapter, the item and its position. The screen's action type picks the row variant: type 222
 * shows a like-count block, and any other type shows the reply icon. The list passed in is kept as
 * items and read on each call, so outside changes to it show after notifyDataSetChanged.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3503308.BaseActivity;
import cn.zhui.client3503308.R;
import cn.zhui.client3503308.component.LayoutImageView;
import cn.zhui.client3503308.view.WeShopCommentListView;

import java.util.ArrayList;

public final class CommentAdapter extends BaseOrderAdapter {

	/**
	 * Owning screen; the click listeners reach its progress dialog, handler and comment input
	 * through this reference.
	 */
	final WeShopCommentListView view;
	BaseActivity activity;
	private LayoutInflater inflater;
	ArrayList items;
	/**
	 * Avatar edge in pixels, converted once from 40 dp so that each bind requests the image at the
	 * same size.
	 */
	private int avatarSize;
	
	public CommentAdapter(
			WeShopCommentListView view, 
			BaseActivity activity,
			ListConfig coverConfig, 
			ArrayList items
	) {
		super(activity, coverConfig, items);
		this.view = view;
		this.activity = activity;
		this.inflater = LayoutInflater.from(activity);
		this.items = items;
		this.avatarSize = AppUtils.dipToPx(activity, 40f);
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
		// The position doubles as the id, so a row's id shifts when an earlier comment is removed
		// from the list.
		return position;
	}
	
	@Override
	public final View bindView(final int position, View convertView, ViewGroup container) {
		final FeedItem item = (FeedItem) items.get(position);
		// A null item or a null avatar URL skips binding, and the recycled view is returned
		// untouched.
		if (item == null || item.avatarUrl == null) {
			return convertView;
		}
		final WeShopCommentHolder holder;
		// A recycled row without a holder tag is treated as new and inflated again, so every bound
		// row carries its holder.
		if (convertView != null && convertView.getTag() != null) {
			holder = (WeShopCommentHolder) convertView.getTag();
		} else {
			convertView = inflater.inflate(R.layout.weshop_comment_item, null);
			holder = new WeShopCommentHolder(view);
			holder.avatarView = (ImageView) convertView.findViewById(R.id.weshop_comment_item_avatar);
			holder.nameView = (TextView) convertView.findViewById(R.id.weshop_comment_item_name);
			holder.vipView = (ImageView) convertView.findViewById(R.id.weshop_comment_item_vip);
			holder.timeView = (TextView) convertView.findViewById(R.id.weshop_comment_item_time);
			holder.contentView = (TextView) convertView.findViewById(R.id.weshop_comment_item_content);
			holder.photoView = (ImageView) convertView.findViewById(R.id.weshop_comment_item_photo);
			holder.replyView = (TextView) convertView.findViewById(R.id.weshop_comment_item_reply);
			holder.imagesView = (LayoutImageView) convertView.findViewById(R.id.weshop_comment_item_images);
			holder.countView = (TextView) convertView.findViewById(R.id.weshop_comment_item_count);
			holder.photoLayout = (LinearLayout) convertView.findViewById(R.id.weshop_comment_item_layout);
			
			convertView.setTag(holder);
		}
		
		// Type 222 rows show the like block with the label and count, e.g. the like label followed
		// by " 5" for likeCount 5. Other types show the reply icon instead. Both branches set both
		// views because a recycled row keeps its previous visibility.
		if (WeShopCommentListView.getActionItem(this.view).type == 222) {
			holder.photoLayout.setVisibility(View.VISIBLE);
			holder.photoView.setVisibility(View.GONE);
			holder.countView.setText(activity.getResources().getString(R.string.comment_like) + " " + item.likeCount);
		} else {
			holder.photoView.setVisibility(View.VISIBLE);
			holder.photoLayout.setVisibility(View.GONE);
		}
		if (item.images == null || item.images.size() <= 0) {
			holder.imagesView.setVisibility(View.GONE);
		} else {
			holder.imagesView.setVisibility(View.VISIBLE);
			holder.imagesView.setImageResource(activity, item.images); 
		}
		// The avatar is requested at the same pixel size on both axes, with the activity's default
		// image passed to the loader.
		if (!item.avatarUrl.equals("")) {
			holder.avatarView.setVisibility(View.VISIBLE);
			activity.imageLoader.loadImage(
					activity,
                    ApiClient.buildImageUrl(activity, item.avatarUrl, this.avatarSize, this.avatarSize), 
                    holder.avatarView, 
                    activity.defaultImage,
					avatarSize,
					avatarSize,
					null,
					0
			);
		} else {
			holder.avatarView.setVisibility(View.GONE);
		}
		if (!item.name.equals("")) {
			holder.nameView.setVisibility(View.VISIBLE);
			holder.nameView.setText(item.name);
		} else {
			holder.nameView.setVisibility(View.GONE);
		}
		// vipLevel 1 gets its own badge; any other nonzero level, negatives included, gets the
		// general badge.
		if (item.vipLevel != 0) {
			holder.vipView.setVisibility(View.VISIBLE);
			if (item.vipLevel == 1) {
				holder.vipView.setImageResource(R.drawable.comment_vip1);
			} else {
				holder.vipView.setImageResource(R.drawable.comment_vip);
			}
		} else {
			holder.vipView.setVisibility(View.GONE);
		}
		if (!item.time.equals("")) {
			holder.timeView.setVisibility(View.VISIBLE);
			holder.timeView.setText(item.time);
		} else {
			holder.timeView.setVisibility(View.GONE);
		}
		if (!item.content.equals("")) {
			holder.contentView.setVisibility(View.VISIBLE);
			holder.contentView.setText(item.content);
		} else {
			holder.contentView.setVisibility(View.GONE);
		}
		// Shown only when canDelete is set; its listener is the type that CommentDeleteTask works
		// from.
		if (item.canDelete) {
			holder.replyView.setVisibility(View.VISIBLE);
			holder.replyView.setOnClickListener(
					new WeShopCommentLikeClickListener(this, item, position));
		} else {
			holder.replyView.setVisibility(View.GONE);
		}
		// Listeners are replaced on every bind, so a reused row never acts on the comment it
		// showed before.
		holder.photoView.setOnClickListener(
				new CommentReplyClickListener(this, item, position));
		holder.photoLayout.setOnClickListener(
				new CommentApprovalClickListener(this, item, holder));
		holder.avatarView.setOnClickListener(
				new CommentUserClickListener(this, item));
		return convertView;
	}
}
