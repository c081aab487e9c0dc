/*
 * Feeds a list with FriendDynamicItem rows. getView inflates a fresh row on every call, loads the
 * avatar through the activity's image loader, fills name, time and text, then branches on the
 * item's type. Type 4 shows its note text and hides the image grid; any other type loads its
 * images and hides the note view. A holder built for the WeShopFriendDynamicView is set as the
 * row's tag.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3503308.BaseActivity;
import cn.zhui.client3503308.R;
import cn.zhui.client3503308.component.LayoutImageView;
import cn.zhui.client3503308.component.RoundImageView;
import cn.zhui.client3503308.view.WeShopFriendDynamicView;

import java.util.List;

/** Friends' news rows: a text note (type 4) shows its text, any other its images. */
public final class FriendDynamicAdapter extends BaseAdapter {
	public List items;
	private final WeShopFriendDynamicView view;
	private final BaseActivity activity;

	public FriendDynamicAdapter(WeShopFriendDynamicView view, BaseActivity activity, List items) {
		this.view = view;
		this.activity = activity;
		this.items = items;
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		return items.get(position);
	}

	public long getItemId(int position) {
		// The position is the id, so an id belongs to a slot, not to an item, and shifts when the
		// list changes.
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		FriendDynamicItem item = (FriendDynamicItem) items.get(position);
		// convertView is never reused, so each scroll inflates a new row and the holder tag is
		// never read back here.
		View row = LayoutInflater.from(activity).inflate(R.layout.friend_dynamic_item, null);
		RoundImageView avatar = (RoundImageView) row.findViewById(R.id.dynamic_avatar);
		// Mode 0 makes ImageLoader fetch the URL over the network; mode 5 alone would read a local
		// file.
		activity.imageLoader.loadImage(activity, ApiClient.buildImageUrl(activity, item.avatarUrl, 0, 0), avatar,
				activity.defaultImage, 0, 0, null, 0);
		TextView name = (TextView) row.findViewById(R.id.dynamic_name);
		TextView time = (TextView) row.findViewById(R.id.dynamic_time);
		TextView content = (TextView) row.findViewById(R.id.dynamic_content);
		LinearLayout body = (LinearLayout) row.findViewById(R.id.dynamic_body);
		TextView extra = (TextView) row.findViewById(R.id.dynamic_extra);
		LayoutImageView images = (LayoutImageView) row.findViewById(R.id.dynamic_images);
		name.setText(item.userName);
		time.setText(item.time);
		content.setText(item.text);
		// Type 4 is the text note, whose extra text comes from its detail and not from its images.
		if (item.type == 4) {
			DynamicTextHolder holder = new DynamicTextHolder(view);
			holder.avatar = avatar;
			holder.nameText = name;
			holder.timeText = time;
			holder.contentText = content;
			holder.contentLayout = body;
			holder.extraText = extra;
			// detail is always built by FriendDynamicItem, but its text may be null, and setText
			// shows a null as empty.
			extra.setText(item.detail.text);
			images.setVisibility(View.GONE);
			row.setTag(holder);
		} else {
			DynamicItemHolder holder = new DynamicItemHolder(view);
			holder.avatar = avatar;
			holder.nameText = name;
			holder.timeText = time;
			holder.contentText = content;
			holder.contentLayout = body;
			holder.imagesView = images;
			// The image grid takes the raw URL list as parsed from JSON.
			images.setImageResource(activity, item.images);
			extra.setVisibility(View.GONE);
			row.setTag(holder);
		}
		return row;
	}
}
