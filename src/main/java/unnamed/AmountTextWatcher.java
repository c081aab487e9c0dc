/*
 * Out-of-range text is rewritten, which fires this watcher again with the clamped value; only an
 * in-range value that differs from the stored count updates the entry and the cart view.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import cn.zhui.client3503308.view.WeShopOrderCartView;

/** An item's amount, kept within 1..stock: the cart and its total follow it. */
final class AmountTextWatcher implements TextWatcher {
	private final OrderCartAdapter adapter;
	private final CartEntry entry;

	AmountTextWatcher(OrderCartAdapter adapter, CartEntry entry) {
		this.adapter = adapter;
		this.entry = entry;
	}

	public void afterTextChanged(Editable s) {
		int count;
		try {
			count = Integer.parseInt(s.toString());
		} catch (NumberFormatException e) {
			// Empty or non-numeric text leaves the entry as it was.
			return;
		}
		// With stock 5, a typed 8 becomes 5 and a typed 0 becomes 1.
		int kept = Math.max(1, Math.min(count, entry.stock));
		if (kept != count)
			s.replace(0, s.length(), String.valueOf(kept));
		else if (count != entry.count) {
			entry.count = count;
			WeShopOrderCartView.updateAmount(adapter.cartView, entry);
		}
	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
