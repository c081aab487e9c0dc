/*
 * Builds an order form whose figures come from a SubmitResult2 passed to applyResult. The
 * constructor inflates the layout and wires the coupon list, the submit button and a quantity row
 * that opens a range dialog. It then calls load(0) on the coupon click listener. Total, coupon
 * amount and promotion amount are shared mutable state: applyResult recomputes the total from the
 * result's goods figure plus the two stored amounts, and the static add, subtract and set methods
 * let other classes change them. getSubmitItem needs applyResult to have run first, since it reads
 * the result's action.
 */
package cn.zhui.client3503308.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.zhui.client3503308.BaseActivity;
import cn.zhui.client3503308.R;
import cn.zhui.client3503308.component.MyRange;
import unnamed.ActionItem;
import unnamed.DetailSubmitInfo;
import unnamed.OrderSubmitDialogDismissListener;
import unnamed.OrderSubmitAdapter;
import unnamed.PriceInfo;
import unnamed.RangeSelectClickListener;
import unnamed.SubmitCouponClickListener;
import unnamed.OrderSubmitButtonListener;
import unnamed.SubmitResult2;
import unnamed.RangeCancelClickListener;

import java.util.ArrayList;

/**
 * The order form (type 231, an item's SkuID): the amount through a quantity dialog, the coupons,
 * the total with the coupon's and the promotion's amounts, and the buy action with the amount.
 */
public final class WeShopOrderSubmitView extends LinearLayout {
	public static final int TYPE = 231;

	/** What the submit launches. */
	public static class SubmitItem {
		/**
		 * Filled by getSubmitItem with a new ActionItem each call.
		 */
		public ActionItem actionItem;
	}

	private final BaseActivity activity;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final DetailSubmitInfo submitInfo = new DetailSubmitInfo();
	/**
	 * The adapter's list. applyResult clears and refills it in place, so the adapter keeps the
	 * same list object.
	 */
	private final ArrayList coupons = new ArrayList();
	private final OrderSubmitAdapter adapter;
	/**
	 * Null until applyResult first runs. Until then the quantity dialog passes 1 in place of
	 * result.stock.
	 */
	private SubmitResult2 result;
	/**
	 * Recomputed by applyResult, and also changed directly by addToTotal and subtractFromTotal
	 * between results.
	 */
	private double total;
	private double couponAmount;
	private double promotionAmount;

	public WeShopOrderSubmitView(final BaseActivity activity) {
		super(activity);
		this.activity = activity;
		setOrientation(VERTICAL);
		inflate(activity, R.layout.weshop_order_submit, this);
		adapter = new OrderSubmitAdapter(this, activity, coupons);
		ListView list = (ListView) findViewById(R.id.submit_coupons);
		list.setAdapter(adapter);
		// One listener object is both the coupon list's item click handler and the loader the
		// constructor calls below.
		SubmitCouponClickListener loader = new SubmitCouponClickListener(this);
		list.setOnItemClickListener(loader);
		findViewById(R.id.submit_button).setOnClickListener(new OrderSubmitButtonListener(this));
		getQuantityText(this).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Each tap builds a new dialog and range control, seeded with the current
				// quantity. Both buttons' listeners get the dialog, and OK also gets the range.
				Dialog dialog = new Dialog(activity);
				LinearLayout layout = new LinearLayout(activity);
				layout.setOrientation(VERTICAL);
				MyRange range = new MyRange(activity, submitInfo.quantity, result == null ? 1 : result.stock);
				layout.addView(range);
				layout.addView(button(R.id.range_ok, R.string.button_ok, new RangeSelectClickListener(WeShopOrderSubmitView.this, dialog, range)));
				layout.addView(button(R.id.range_cancel, R.string.button_cancel, new RangeCancelClickListener(WeShopOrderSubmitView.this, dialog)));
				dialog.setContentView(layout);
				dialog.show();
			}
		});
		// Shows the starting quantity through the range_amount_fmt string before any result has
		// arrived.
		getQuantityText(this).setText(activity.getString(R.string.range_amount_fmt, submitInfo.quantity));
		loader.load(0);
	}

	/**
	 * Makes a dialog button with a fixed id, a text resource and a click listener.
	 */
	private Button button(int id, int text, OnClickListener listener) {
		Button button = new Button(activity);
		button.setId(id);
		button.setText(text);
		button.setOnClickListener(listener);
		return button;
	}

	/** New figures: the goods' total with the amounts applied so far, the item and its coupons. */
	public static void applyResult(WeShopOrderSubmitView v, SubmitResult2 result) {
		v.result = result;
		// Amounts stored before this call carry into the new total. With goods 100, couponAmount 5
		// and promotionAmount 0, the total is 105 and is shown as the currency symbol followed by
		// 105.00.
		v.total = result.goods + v.couponAmount + v.promotionAmount;
		((TextView) v.findViewById(R.id.submit_name)).setText(result.name);
		// %.2f always gives two decimals, formatted in the device's default locale.
		getTotalView(v).setText(getCurrencySymbol(v) + String.format("%.2f", v.total));
		PriceInfo promotion = new PriceInfo(v);
		promotion.label = v.activity.getString(R.string.submit_promotion);
		// The text is "0" when the result has no promotion, otherwise the selected option's amount
		// string. It only labels the view; the total uses the stored promotionAmount, not this
		// value.
		promotion.amount = result.promotion == null ? "0" : result.promotion.selected.amount;
		((TextView) v.findViewById(R.id.submit_promotion)).setText(promotion.label + " " + promotion.amount);
		v.coupons.clear();
		// A null item list leaves the coupon list empty, but result.coupons itself must not be
		// null.
		if (result.coupons.items != null)
			v.coupons.addAll(result.coupons.items);
		// The adapter already holds this list, so notifying it is enough to redraw the coupons.
		v.adapter.notifyDataSetChanged();
	}

	public static void showError(WeShopOrderSubmitView v, BaseActivity activity, String message) {
		new AlertDialog.Builder(activity).setIcon(R.drawable.alert_dialog_icon).setTitle(R.string.dialog_title)
				.setMessage(message).setPositiveButton(R.string.button_ok, new OrderSubmitDialogDismissListener(v)).show();
	}

	public static BaseActivity getActivity(WeShopOrderSubmitView v) {
		return v.activity;
	}

	public static Handler getHandler(WeShopOrderSubmitView v) {
		return v.handler;
	}

	public static double getTotal(WeShopOrderSubmitView v) {
		return v.total;
	}

	/**
	 * Changes only the field. The shown total changes only when something writes to getTotalView.
	 */
	public static void addToTotal(WeShopOrderSubmitView v, double amount) {
		v.total += amount;
	}

	public static void subtractFromTotal(WeShopOrderSubmitView v, double amount) {
		v.total -= amount;
	}

	public static double getCouponAmount(WeShopOrderSubmitView v) {
		return v.couponAmount;
	}

	public static void setCouponAmount(WeShopOrderSubmitView v, double amount) {
		v.couponAmount = amount;
	}

	public static double getPromotionAmount(WeShopOrderSubmitView v) {
		return v.promotionAmount;
	}

	public static void setPromotionAmount(WeShopOrderSubmitView v, double amount) {
		v.promotionAmount = amount;
	}

	public static String getCurrencySymbol(WeShopOrderSubmitView v) {
		return v.activity.getString(R.string.currency_symbol);
	}

	public static TextView getTotalView(WeShopOrderSubmitView v) {
		return (TextView) v.findViewById(R.id.submit_total);
	}

	public static DetailSubmitInfo getSubmitInfo(WeShopOrderSubmitView v) {
		return v.submitInfo;
	}

	public static TextView getQuantityText(WeShopOrderSubmitView v) {
		return (TextView) v.findViewById(R.id.submit_quantity);
	}

	/** The buy action with the amount chosen. */
	public static SubmitItem getSubmitItem(WeShopOrderSubmitView v) {
		// Needs applyResult to have run, since a null result throws here. Type and title are
		// copied, and "&BuyCount=" plus the quantity is appended to the parameter. For example,
		// "id=7" with quantity 2 becomes "id=7&BuyCount=2".
		SubmitItem item = new SubmitItem();
		item.actionItem = new ActionItem();
		item.actionItem.type = v.result.action.type;
		item.actionItem.title = v.result.action.title;
		item.actionItem.actionParam = v.result.action.actionParam + "&BuyCount=" + v.submitInfo.quantity;
		return item;
	}
}
