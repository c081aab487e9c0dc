/*
 * List adapter that renders each PersonalCenterItem as one row with an icon, an HTML title and a
 * price, and launches the item's action when the row is tapped. Rows are reused through an
 * MListViewHolder kept in the view tag. MListViewUpdateRunnable swaps in new data by assigning
 * items and calling notifyDataSetChanged.
 */
package unnamed;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3503308.BaseActivity;
import cn.zhui.client3503308.R;
import cn.zhui.client3503308.view.MListView;

import java.util.List;

/**
 * 数据适配器。为每一行准备数据 列表显示一行内容，包括数据显示和列表项跳转
 * 
 */
public final class MListViewAdapter extends BaseOrderAdapter {
	final MListView listView;
	private LayoutInflater inflater;
	private BaseActivity activity;

	/**
	 * Package-visible so the backing list can be replaced; getCount and getItem read whichever
	 * list is stored here at the time.
	 */
	List items;

	public MListViewAdapter(MListView listView, BaseActivity activity, ListConfig config,
			List items) {
		super(activity, config, items);
		this.listView = listView;
		this.activity = activity;
		this.inflater = LayoutInflater.from(activity);
		this.items = items;
	}

	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public Object getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids shift whenever the list changes.
		return position;
	}

	@Override
	protected View bindView(int position, View convertView, ViewGroup parent) {

		// Every item is cast to PersonalCenterItem; any other type throws ClassCastException.
		PersonalCenterItem item = (PersonalCenterItem) this.items.get(position);
		MListViewHolder holder;
		// 优化Listview,避免重复加载listview中的项
		if (convertView == null) {
			holder = new MListViewHolder(this.listView);
			convertView = inflater.inflate(R.layout.mlist_item, null);
			holder.icon = (ImageView) convertView
					.findViewById(R.id.imageiconview);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.titleview);
			holder.subtitleView = (TextView) convertView
					.findViewById(R.id.subtitletview);
			holder.priceView = (TextView) convertView
					.findViewById(R.id.pricetxt);
			holder.tagView = (TextView) convertView.findViewById(R.id.tagview);
			holder.arrowIcon = (ImageView) convertView
					.findViewById(R.id.aroworimg);
			holder.extraView = (TextView) convertView
					.findViewById(R.id.extraview);
			// Storing the holder in the tag lets a recycled row skip the findViewById lookups.
			convertView.setTag(holder);
		} else {
			holder = (MListViewHolder) convertView.getTag();
		}

		// The first image string decides the icon: an empty string hides it, otherwise it loads at
		// 95 dp square. An empty images list throws here.
		if (!item.images.get(0).equals("")) {
			holder.icon.setVisibility(View.VISIBLE);
			String imgurl = (String) item.images.get(0);
			int iconsize = AppUtils.dipToPx(this.activity, 95.0F);
			this.activity.imageLoader
					.loadImage(this.activity, ApiClient.buildImageUrl(this.activity, imgurl,
							iconsize, iconsize), holder.icon,
							this.activity.defaultImage, iconsize, iconsize, null, 0);
		} else
			holder.icon.setVisibility(View.GONE);
		if (!item.title.equals("")) {
			holder.titleView.setVisibility(View.VISIBLE);
			holder.titleView.setText(Html.fromHtml(item.title));
		} else
			holder.titleView.setVisibility(View.GONE);
		if (item.price != null) {
			holder.priceView.setVisibility(View.VISIBLE);
			holder.priceView.setText(item.price.getText());
		} else
			holder.priceView.setVisibility(View.GONE);
		// These four views are hidden on every bind for this row type.
		holder.subtitleView.setVisibility(View.GONE);
		holder.tagView.setVisibility(View.GONE);
		holder.arrowIcon.setVisibility(View.GONE);
		holder.extraView.setVisibility(View.GONE);
		// A new listener on each bind ties the row to its current item, so a reused view never
		// launches the previous item's action.
		convertView.setOnClickListener(new MListViewItemClickListener(this, item));
		return convertView;
	}

}
