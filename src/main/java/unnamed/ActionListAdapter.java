/*
 * Turns a list of action items into rows of the main activity's action list. It inflates a row
 * layout and caches the row's child views in a ViewHolder stored as the row's tag. Each icon URL
 * is rewritten from 32x32 to a size matched to the screen density, then passed through
 * ApiClient.buildImageUrl to the activity's image loader. Under template 26 every row is an action
 * and may show an unread badge. Under other templates the last row becomes an options entry.
 */
package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3503308.MyApplication;
import cn.zhui.client3503308.R;
import cn.zhui.client3503308.main;

import java.util.ArrayList;

public final class ActionListAdapter extends BaseAdapter {
	final main activity;
	Context context;
	private ArrayList items;
	private LayoutInflater inflater;

	public ActionListAdapter(main activity,
	 Context context, ArrayList items) {
		this.activity = activity;
		this.context = context;
		this.items = items;
		this.inflater = ((LayoutInflater) context
		  .getSystemService(Context.LAYOUT_INFLATER_SERVICE));
	}

	public final int getCount() {
		return this.items.size();
	}

	public final Object getItem(int position) {
		return this.items.get(position);
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		ActionItem actionItem = (ActionItem) this.items.get(position);
		ViewHolder viewHolder;
		// A recycled view is reused only when its tag is a ViewHolder. Otherwise a fresh row is
		// inflated and its views are cached on it.
		if ((convertView == null) || (convertView.getTag() == null)
				|| (!(convertView.getTag() instanceof ViewHolder))) {
			viewHolder = new ViewHolder(this);
			convertView = this.inflater.inflate(R.layout.action_list_item, null);
			convertView.findViewById(R.id.action_item_extra);
			viewHolder.icon = ((ImageView) convertView.findViewById(R.id.action_item_icon));
			viewHolder.title = ((TextView) convertView.findViewById(R.id.action_item_title));
			viewHolder.badge = ((TextView) convertView.findViewById(R.id.action_item_badge));
			convertView.setTag(viewHolder);
		} else
			viewHolder = (ViewHolder) convertView.getTag();
		DisplayMetrics metrics = new DisplayMetrics();
		this.activity.getWindowManager().getDefaultDisplay()
		  .getMetrics(metrics);
		String iconUrl = actionItem.iconUrl;
		// Density 0.75 gives 48x48, 1.5 gives 96x96 and 2.0 gives 128x128, so a 1.5 screen turns a
		// path containing 32x32 into 96x96. Density 1.0 and any unlisted value, such as 3.0 under
		// exact comparison, give 64x64.
		if (metrics.density == 0.75D)
			iconUrl = iconUrl.replace("32x32", "48x48");
		else if (metrics.density != 1.0D) {
			if (metrics.density == 1.5D) {
				iconUrl = iconUrl.replace("32x32", "96x96");
			} else if (metrics.density == 2.0D) {
				iconUrl = iconUrl.replace("32x32", "128x128");
			} else {
				iconUrl = iconUrl.replace("32x32", "64x64");
			}
		} else {
			iconUrl = iconUrl.replace("32x32", "64x64");
		}
		
		viewHolder.title.setText(actionItem.title);
		if (MyApplication.templateId != 26) {
			// At the last position the item's own title and icon are replaced by the options label
			// and icon, and a tap there opens the option list instead of launching the item.
			if (position == this.items.size() - 1) {
				viewHolder.icon.setImageResource(R.drawable.icon_options);
				viewHolder.title.setText(this.activity
						.getResources().getString(R.string.options));
				convertView.setOnClickListener(new OptionsClickListener(this));
			} else {
				activity.imageLoader.loadImage(this.context, ApiClient.buildImageUrl(
						this.context, iconUrl, 0, 0), viewHolder.icon, null, 0, 0,
						null, 0);
				convertView.setOnClickListener(new ActionListItemClickListener(this, actionItem));
			}
		} else {
			activity.imageLoader.loadImage(this.context,
			  ApiClient.buildImageUrl(this.context, iconUrl, 0, 0), 
			  viewHolder.icon, null, 0, 0, null, 0);
			// The badge shows the global unread count, for example "3", only on items of type 250
			// while badges are enabled and the count is positive. Otherwise it is set to GONE, so
			// a recycled row does not keep an old badge.
			if ((main.isBadgeEnabled(this.activity))
					&& (actionItem.type == 250)
					&& (MyApplication.unreadCount > 0)) {
				viewHolder.badge.setVisibility(View.VISIBLE);
				viewHolder.badge.setText("" + MyApplication.unreadCount);
			} else {
				viewHolder.badge.setVisibility(View.GONE);
			}
			convertView.setOnClickListener(new ActionListItemClickListener(this,
				actionItem));
		}
		return convertView;
	}
}
