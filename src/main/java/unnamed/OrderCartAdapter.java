/*
 * Binds cart entries to ListView rows in two layouts: entries with a null name get the cart title
 * row, which shows group details, option info and the selected coupon, and the rest get an item
 * row with a price and an editable amount. It reads and writes shared state on the cart view: its
 * itemInfoMap and couponMap keyed by group id, and the coupon set through setSelectedCoupon. Each
 * bind attaches a new touch listener and text watcher to an amount field, and selectedIndex picks
 * which row's field takes focus.
 */
package unnamed;

import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3503308.BaseActivity;
import cn.zhui.client3503308.R;
import cn.zhui.client3503308.view.WeShopOrderCartView;

import java.util.ArrayList;

public final class OrderCartAdapter extends BaseAdapter {
	/**
	 * Package-private so listeners such as CartItemClickListener can reach the cart view's maps.
	 */
	final WeShopOrderCartView cartView;
	/**
	 * The initial empty list is replaced by the constructor's argument; its elements must be
	 * CartEntry objects.
	 */
	private ArrayList items = new ArrayList();
	private BaseActivity activity;
	private LayoutInflater inflater;
	/**
	 * Position of the amount field that should hold focus after a rebind; -1 means no row.
	 */
	int selectedIndex = -1;

	public OrderCartAdapter(WeShopOrderCartView weShopOrderCartView, ArrayList items,
			BaseActivity activity) {
		this.cartView = weShopOrderCartView;
		this.activity = activity;
		this.items = items;
		this.inflater = LayoutInflater.from(activity);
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
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		CartViewHolder holder;
		// Named entries use the editable amount row, all others the full cart row.
		if (convertView == null) {
			if ((((CartEntry) this.items.get(position)).name == null)
					|| (equals(((CartEntry) this.items.get(position)).name))) {
				holder = new CartViewHolder(cartView);
				convertView = inflater.inflate(R.layout.cart_title_row, null);
				holder.titleView = ((TextView) convertView.findViewById(R.id.title));
				holder.quantityView = ((TextView) convertView.findViewById(R.id.cart_title_extra));
				holder.subtitleView = ((TextView) convertView.findViewById(R.id.cart_subtitle));
				holder.detailView = ((TextView) convertView.findViewById(R.id.cart_detail));
				convertView.findViewById(R.id.cart_action);
				convertView.findViewById(R.id.cart_extra);
				holder.noteView = ((TextView) convertView.findViewById(R.id.cart_title_note));
				holder.tagView = ((TextView) convertView.findViewById(R.id.cart_title_tag));
				holder.expandLayout = ((LinearLayout) convertView.findViewById(R.id.cart_expand));
				holder.listLayout = ((RelativeLayout) convertView.findViewById(R.id.cart_extra_list));
				holder.extraLayout = ((RelativeLayout) convertView.findViewById(R.id.bottom_layout));
				holder.actionView = ((TextView) convertView.findViewById(R.id.tv_action));
				holder.specView = ((TextView) convertView.findViewById(R.id.cart_title_size));
			} else {
				holder = new CartViewHolder(cartView);
				convertView = inflater.inflate(R.layout.cart_item_row, null);
				holder.nameView = ((TextView) convertView.findViewById(R.id.item_name));
				holder.priceView = ((TextView) convertView.findViewById(R.id.item_price));
				holder.amountEdit = ((EditText) convertView.findViewById(R.id.item_amount));
			}
			convertView.setTag(holder);
		} else {
			holder = (CartViewHolder) convertView.getTag();
			// getViewTypeCount is not overridden, so the ListView may hand back a row of either
			// layout. A missing nameView or titleView in the tag's holder shows that the layout
			// differs, and a new row is inflated instead of reusing it.
			if ((((CartEntry) this.items.get(position)).name != null)
					&& (holder.nameView == null)) {
				holder = new CartViewHolder(cartView);
				convertView = inflater.inflate(R.layout.cart_item_row, null);
				holder.nameView = ((TextView) convertView.findViewById(R.id.item_name));
				holder.priceView = ((TextView) convertView.findViewById(R.id.item_price));
				holder.amountEdit = ((EditText) convertView.findViewById(R.id.item_amount));
				convertView.setTag(holder);
			} else if ((((CartEntry) this.items.get(position)).name == null)
					&& (holder.titleView == null)) {
				holder = new CartViewHolder(cartView);
				convertView = inflater.inflate(R.layout.cart_title_row, null);
				holder.titleView = ((TextView) convertView.findViewById(R.id.title));
				holder.quantityView = ((TextView) convertView.findViewById(R.id.cart_title_extra));
				holder.subtitleView = ((TextView) convertView.findViewById(R.id.cart_subtitle));
				holder.detailView = ((TextView) convertView.findViewById(R.id.cart_detail));
				convertView.findViewById(R.id.cart_action);
				convertView.findViewById(R.id.cart_extra);
				holder.noteView = ((TextView) convertView.findViewById(R.id.cart_title_note));
				holder.tagView = ((TextView) convertView.findViewById(R.id.cart_title_tag));
				holder.expandLayout = ((LinearLayout) convertView.findViewById(R.id.cart_expand));
				holder.listLayout = ((RelativeLayout) convertView.findViewById(R.id.cart_extra_list));
				holder.extraLayout = ((RelativeLayout) convertView.findViewById(R.id.bottom_layout));
				holder.actionView = ((TextView) convertView.findViewById(R.id.tv_action));
				holder.specView = ((TextView) convertView.findViewById(R.id.cart_title_size));
				convertView.setTag(holder);
			}
		}
		CartEntry entry = (CartEntry) this.items.get(position);
		if ((((CartEntry) this.items.get(position)).name == null)
				|| (equals(((CartEntry) this.items.get(position)).name))) {
			// The count text is the number, the suffix resource and two spaces; for example, count
			// 3 gives "3", then the suffix, then "  ".
			holder.titleView.setText(entry.title);
			holder.quantityView.setText(entry.count
					+ this.activity.getResources().getString(R.string.cart_count_suffix) + "  ");
			holder.subtitleView.setText(entry.subtitle);
			holder.detailView.setText(entry.spec.format());
			// With options, the group must have at least one item info and a coupon list in the
			// cart view's maps, or the lookups below throw. The spec text comes from the first
			// item info.
			if (entry.hasOptions) {
				holder.extraLayout.setVisibility(View.VISIBLE);
				holder.specView.setText(this.cartView.itemInfoMap
						.get(entry.groupId).get(0).specText);
				holder.expandLayout.setVisibility(View.VISIBLE);
				// handled records whether any selected coupon was applied, so the fallback below
				// runs only when none was.
				boolean handled = false;
				if (this.cartView.couponMap.get(entry.groupId).size() > 0) {
					holder.listLayout.setVisibility(View.VISIBLE);
					// Every selected coupon is applied in list order, so with two selected coupons
					// the later one's text and id win.
					for (int i = 0; i < this.cartView.couponMap.get(entry.groupId).size(); i++) {
						CouponItem coupon = this.cartView.couponMap
								.get(entry.groupId).get(i);
						if (!coupon.selected) {
							continue;
						}
						switch (coupon.type) {
						// Type 0 means no coupon: the options stay expanded and the selected
						// coupon becomes -1. Types 1 and 3 hide the options and record the
						// coupon's id.
						case 0:
							handled = true;
							holder.actionView.setText(this.activity.getResources().getString(
									R.string.cart_choose));
							holder.expandLayout.setVisibility(View.VISIBLE);
							this.cartView.fillOptions(this.cartView.itemInfoMap.get(Integer
									.valueOf(entry.groupId)), holder.expandLayout);
							WeShopOrderCartView.setSelectedCoupon(this.cartView, -1);
							break;
						case 1:
							handled = true;
							holder.expandLayout.setVisibility(View.GONE);
							holder.actionView.setText(coupon.discount.amount
									+ this.activity.getResources().getString(R.string.coupon_type1_suffix));
							WeShopOrderCartView.setSelectedCoupon(this.cartView, coupon.id);
							break;
						case 3:
							handled = true;
							holder.expandLayout.setVisibility(View.GONE);
							holder.actionView.setText(coupon.discount.amount
									+ this.activity.getResources().getString(R.string.coupon_type3_suffix));
							WeShopOrderCartView.setSelectedCoupon(this.cartView, coupon.id);
							break;
						// Unknown types still count as handled, so the fallback does not overwrite
						// the action text.
						default:
							handled = true;
							break;
						}
					}
				} else {
					holder.listLayout.setVisibility(View.GONE);
				}
				// When no coupon was applied, a group with more than one item info shows the
				// choose text and its options; otherwise it shows the single-option text.
				if (!handled)
					if (this.cartView.itemInfoMap.get(entry.groupId).size() > 1) {
						holder.actionView.setText(this.activity.getResources().getString(
								R.string.cart_choose));

						this.cartView.fillOptions(
								this.cartView.itemInfoMap.get(entry.groupId),
								holder.expandLayout);
					} else {
						holder.actionView.setText(this.activity.getResources().getString(
								R.string.cart_single_option));
					}
			} else {
				// Without options, all three option areas are hidden, yet the list click listener
				// below is still set.
				holder.expandLayout.setVisibility(View.GONE);
				holder.extraLayout.setVisibility(View.GONE);
				holder.listLayout.setVisibility(View.GONE);
			}
			holder.listLayout.setOnClickListener(new CartItemClickListener(this, entry));
			// The tag and the note show only for a nonzero flag. Because their visibility is set
			// on every bind, they never keep a recycled row's state.
			if (entry.tagFlag == 0) {
				holder.tagView.setVisibility(View.GONE);
			} else {
				holder.tagView.setVisibility(View.VISIBLE);
				holder.tagView.setText(entry.tag);
			}
			if (entry.noteFlag == 0) {
				holder.noteView.setVisibility(View.GONE);
			} else {
				holder.noteView.setVisibility(View.VISIBLE);
				holder.noteView.setText(entry.note);
			}
		} else {
			holder.nameView.setText(entry.name);
			// The price is the currency symbol plus two decimals; for example, 12.5 becomes the
			// symbol followed by 12.50, with the default locale's decimal separator.
			holder.priceView.setText(WeShopOrderCartView.getCurrencySymbol(cartView)
					+ String.format("%.2f", new Object[] { Double.valueOf(entry.price) }));
			// The watcher of the entry that a reused row showed before goes first, kept in the
			// EditText's tag, so neither this setText nor typing reaches that entry.
			holder.amountEdit.removeTextChangedListener((TextWatcher) holder.amountEdit.getTag());
			holder.amountEdit.setText(String.valueOf(entry.count));
			// The touch listener gets the position and the watcher gets the entry. Both are
			// rebuilt on every bind, so a recycled row points at its current entry.
			holder.amountEdit.setOnTouchListener(new AmountTouchListener(this, position));
			holder.amountEdit.setTag(new AmountTextWatcher(this, entry));
			holder.amountEdit.addTextChangedListener((TextWatcher) holder.amountEdit.getTag());
			// Focus is cleared on every bind and given back only to the row at selectedIndex, so a
			// recycled field does not keep focus for another entry.
			holder.amountEdit.clearFocus();
			if ((this.selectedIndex != -1) && (this.selectedIndex == position)) {
				holder.amountEdit.requestFocus();
			}
		}
		return convertView;
	}
}
