/*
 * Lists coupons for the submit view, one coupon_row per entry, with the text chosen by the
 * coupon's type. Rows are recycled through a holder stored in the row's tag.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.zhui.client3503308.R;
import cn.zhui.client3503308.view.WeShopOrderSubmitView;

import java.util.ArrayList;

public final class OrderSubmitAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Raw list whose elements must each be a CouponItem, because getView casts them.
	 */
	private ArrayList items;
	private LayoutInflater inflater;
	private WeShopOrderSubmitView view;

	public OrderSubmitAdapter(WeShopOrderSubmitView view, Context context, ArrayList items) {
		this.view = view;
		this.items = items;
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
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
		// The position doubles as the id, so ids change whenever entries move.
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		CouponItem coupon = (CouponItem) this.items.get(position);
		TitleViewHolder holder;
		// A fresh row is inflated without a parent and tagged with its holder, while a recycled
		// row reuses the holder from its tag.
		if (convertView == null) {
			holder = new TitleViewHolder(view);
			convertView = this.inflater.inflate(R.layout.coupon_row, null);
			holder.titleView = ((TextView) convertView.findViewById(R.id.weshop_comment_item_vip));
			convertView.setTag(holder);
		} else {
			holder = (TitleViewHolder) convertView.getTag();
		}
		holder.titleView = ((TextView) convertView.findViewById(R.id.weshop_comment_item_vip));
		// Type 1 fills the format with the condition amount then the discount amount, type 3 with
		// the discount amount alone, and type 0 uses the none text. Other types leave the text
		// unchanged, so a recycled row keeps its earlier text.
		if (coupon.type == 1) {
			holder.titleView.setText(String.format(
					view.getResources().getString(R.string.coupon_condition_fmt), new Object[] {
							coupon.condition.amount, coupon.discount.amount }));
		} else if (coupon.type == 3) {
			holder.titleView.setText(String.format(
					view.getResources().getString(R.string.coupon_discount_fmt),
					new Object[] { coupon.discount.amount }));
		} else if (coupon.type == 0) {
			holder.titleView.setText(this.context.getResources().getString(R.string.coupon_none));
		}
		return convertView;
	}
}
