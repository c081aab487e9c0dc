/*
 * Binds each CartEntry of a basket list to a row, and reuses row views through a
 * WeShopCartViewHolder kept in the view's tag. Each bind redraws the check image, name, unit
 * price, amount and row total, then attaches new listeners. The check calls WeShopCartView.toggle;
 * minus, plus and delete go through change, which sends a target count to WeShopCartView.change.
 * The list is held by reference, so changes to it reach the screen only after the adapter is
 * notified.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3503308.R;
import cn.zhui.client3503308.view.WeShopCartView;

import java.util.List;

/** The basket's rows: check, icon, name, price, −/+ amount, delete and the row's total. */
public final class WeShopCartAdapter extends BaseAdapter {
	private final WeShopCartView view;
	/**
	 * The caller's list, not a copy; positions index straight into it.
	 */
	private final List<CartEntry> items;

	public WeShopCartAdapter(WeShopCartView view, List<CartEntry> items) {
		this.view = view;
		this.items = items;
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		return items.get(position);
	}

	public long getItemId(int position) {
		// The position is the id, so an item's id shifts when an earlier item is removed.
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		WeShopCartViewHolder holder;
		if (convertView == null) {
			// Inflating with a null parent means the layout root's own layout parameters are not
			// applied against the list.
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.weshop_cart_row, null);
			holder = new WeShopCartViewHolder(view);
			// The inflated root is itself the row's LinearLayout container.
			holder.container = (LinearLayout) convertView;
			holder.checkImage = (ImageView) convertView.findViewById(R.id.basket_check);
			holder.icon = (ImageView) convertView.findViewById(R.id.basket_icon);
			holder.nameView = (TextView) convertView.findViewById(R.id.basket_name);
			holder.priceView = (TextView) convertView.findViewById(R.id.basket_price);
			holder.controlLayout = (LinearLayout) convertView.findViewById(R.id.basket_controls);
			holder.minusView = (TextView) convertView.findViewById(R.id.basket_minus);
			holder.quantityView = (TextView) convertView.findViewById(R.id.basket_quantity);
			holder.plusView = (TextView) convertView.findViewById(R.id.basket_plus);
			holder.deleteView = (TextView) convertView.findViewById(R.id.basket_delete);
			holder.totalView = (TextView) convertView.findViewById(R.id.basket_total);
			// The holder is kept in the tag so a recycled row skips the findViewById lookups
			// above.
			convertView.setTag(holder);
		} else
			holder = (WeShopCartViewHolder) convertView.getTag();
		final CartEntry entry = items.get(position);
		String symbol = parent.getContext().getString(R.string.currency_symbol);
		holder.checkImage.setImageResource(WeShopCartView.isChecked(view, entry) ? R.drawable.basket_checked : R.drawable.basket_unchecked);
		holder.icon.setImageResource(R.drawable.icon);
		holder.nameView.setText(entry.name);
		// String.format with "%.2f" rounds to two decimals in the default locale, e.g. 12.5 shows
		// as the currency symbol followed by "12.50".
		holder.priceView.setText(symbol + String.format("%.2f", entry.price));
		holder.quantityView.setText(String.valueOf(entry.count));
		// Row total is price times count, e.g. 12.5 × 3 = 37.5, shown as "37.50".
		holder.totalView.setText(symbol + String.format("%.2f", entry.price * entry.count));
		// Listeners are set again on every bind because a recycled row still holds the listeners
		// of the entry it showed before.
		holder.checkImage.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				WeShopCartView.toggle(view, entry);
			}
		});
		// Targets are fixed from the count at bind time, e.g. count 3 gives minus 2 and plus 4; at
		// count 1 minus asks for 0, which change lets through like delete.
		holder.minusView.setOnClickListener(change(entry, entry.count - 1));
		holder.plusView.setOnClickListener(change(entry, entry.count + 1));
		holder.deleteView.setOnClickListener(change(entry, 0));
		return convertView;
	}

	private View.OnClickListener change(final CartEntry entry, final int count) {
		return new View.OnClickListener() {
			public void onClick(View v) {
				// Zero always passes, as delete; any other target must lie in 1..stock, e.g. with
				// stock 5 a plus at count 5 asks for 6 and is ignored.
				if (count != 0 && (count < 1 || count > entry.stock))
					return;
				WeShopCartView.change(view, entry, count);
			}
		};
	}
}
