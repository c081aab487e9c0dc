/*
 * Lists coupons in a ListView, one coupon_row per entry, with the text chosen by the coupon's
 * type. Rows are recycled through a holder stored in the row's tag that keeps the row's text view.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.zhui.client3503308.R;
import cn.zhui.client3503308.view.WeShopOrderCartView;

import java.util.ArrayList;

public final class CartTitleAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Raw list whose elements must each be a CouponItem, because getView casts them.
	 */
	private ArrayList items;
	private LayoutInflater inflater;
	private WeShopOrderCartView view;

	public CartTitleAdapter(WeShopOrderCartView view, Context context, ArrayList items) {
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
		// The position doubles as the id, so ids follow the list order and are not stable when
		// entries move.
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		CouponItem coupon = (CouponItem) this.items.get(position);
		CartTitleViewHolder holder;
		// A fresh row is inflated without a parent and tagged with its holder, while a recycled
		// row reuses the holder from its tag.
		if (convertView == null) {
			holder = new CartTitleViewHolder(view);
			convertView = this.inflater.inflate(R.layout.coupon_row, null);
			holder.titleView = ((TextView) convertView.findViewById(R.id.weshop_comment_item_vip));
			convertView.setTag(holder);
		} else {
			holder = (CartTitleViewHolder) convertView.getTag();
		}
		holder.titleView = ((TextView) convertView.findViewById(R.id.weshop_comment_item_vip));
		// Type 1 fills the format with the condition amount then the discount amount, type 3 with
		// the discount amount only, and type 0 uses the fixed none text. Any other type leaves the
		// text view as it was, so a recycled row keeps its earlier coupon's text.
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
