/*
 * Turns the list of City objects into city_row views, reusing a row's CityViewHolder when the
 * recycled view carries one. For every bound row it sets the name, picks a background from the
 * screen's current level and the row position, and attaches new touch and click listeners that
 * hold that position. Those listeners reach the city list and the screen through this adapter's
 * package-visible fields.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.zhui.client3503308.R;
import cn.zhui.client3503308.view.WeShopSelectCityView;

import java.util.ArrayList;

public final class CityListAdapter extends BaseAdapter {

	/**
	 * The owning screen, read by both row listeners for its level, activity, dialog and chain.
	 */
	final WeShopSelectCityView view;
	/**
	 * Raw list of City. The constructor replaces this empty default with the caller's list
	 * reference, so the adapter and its listeners work on that same list.
	 */
	public ArrayList cities = new ArrayList();
	
	private LayoutInflater inflater;

	public CityListAdapter(WeShopSelectCityView view, Context context, ArrayList cities) {
		this.view = view;
		this.cities = cities;  
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	@Override
	public final int getCount() {
		return cities.size();
	}

	@Override
	public final Object getItem(int position) {
		return cities.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		City city = (City)cities.get(position);
		if (city != null) {
			CityViewHolder holder;
			String cityText = city.name;
			String color;
			// A fresh row is inflated unless the tag is a CityViewHolder, so a recycled view from
			// another layout is never cast wrongly.
			if (view == null || view.getTag() == null || !(view.getTag() instanceof CityViewHolder)) {
				holder = new CityViewHolder(this, (byte) 0);
				view = inflater.inflate(R.layout.city_row, null);

				holder.nameText = (TextView)view.findViewById(R.id.city_row_city);
				view.setTag(holder);
			} else {
				holder = (CityViewHolder)view.getTag();
			}
			// An empty name clears the previous text of a recycled row, and a null name would
			// throw here.
			if (!cityText.equals("")) {
				holder.nameText.setText(cityText);
			} else {
				holder.nameText.setText("");
			}
			
			// 设置城市列表鼠标点击事件监听，用以针对点击/滑动时设置背景色
			view.setOnTouchListener(new CityItemTouchListener(this, position));

			// Level 1 tints row 0. Level 2 tints row 0 and gives row 1 a half-transparent tint.
			// Every other row gets the selector drawable.
			switch (WeShopSelectCityView.getLevel(this.view)) {
			case 1:
				if (position == 0) {
					view.setBackgroundResource(R.color.selector_beijing);
				} else {
					// 默认背景
					view.setBackgroundResource(R.color.city_item_bg_selector);
				}
				break;
			case 2:
				if (position == 0) {
					view.setBackgroundResource(R.color.selector_beijing);
				} else if (position == 1) {
					// 半透明背景
					color = WeShopSelectCityView.getActivity(this.view).getString(R.color.selector_beijing);
					// Replacing the leading "#ff" alpha with "#7f" roughly halves the opacity,
					// e.g. "#ff336699" becomes "#7f336699". A colour string that doesn't start
					// with "#ff" passes through unchanged.
					view.setBackgroundColor(Color.parseColor(color.replace("#ff", "#7f")));
				} else {
					// 默认背景
					view.setBackgroundResource(R.color.city_item_bg_selector);
				}
				break;
			default:
				// 默认背景
				view.setBackgroundResource(R.color.city_item_bg_selector);
				break;
			}
			
			

			// 设置城市列表鼠标点击事件监听，用以选择市级
			view.setOnClickListener(new CityItemClickListener(this, position));
		}

		return view;
	}

}
