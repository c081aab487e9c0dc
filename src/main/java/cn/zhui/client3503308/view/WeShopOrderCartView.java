/*
 * Builds the order-confirmation screen. The constructor wires the receiver, submit and more
 * buttons, makes AddressResultListener the activity's result callback and fetches the cart from
 * WsOrderCart on a worker thread. show turns each seller group of the response into a head row and
 * item rows for the adapter. For each group it also builds the item infos, a coupon list, a
 * selection, a note field and the note's SellerComment. The shown total is the goods price minus
 * the coupon discount plus freight. Amount changes go through updateAmount, which redraws the
 * total and sends the new count to WsOrderCartAmount.
 */
package cn.zhui.client3503308.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;

import cn.zhui.client3503308.BaseActivity;
import cn.zhui.client3503308.R;
import unnamed.ActionItem;
import unnamed.AddressClickListener;
import unnamed.AddressResultListener;
import unnamed.CartEntry;
import unnamed.CartInfo;
import unnamed.CartItemInfo;
import unnamed.CartOptionInfo;
import unnamed.CartSelection;
import unnamed.CartTitleAdapter;
import unnamed.OrderCartDialogDismissListener;
import unnamed.CouponItem;
import unnamed.FreightCalcTask;
import unnamed.HttpClient;
import unnamed.LoadingDialog;
import unnamed.OrderCartAdapter;
import unnamed.OrderCartClickListener;
import unnamed.OrderCartItemClickListener;
import unnamed.SellerComment;
import unnamed.ServerConfig;
import unnamed.SubmitOrderClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The order cart (type 230, "buy now" with SkuID and BuyCount): each seller's group with its items,
 * amounts, coupon and note, the receiver, the freight and the total, and the submit.
 */
public final class WeShopOrderCartView extends LinearLayout {
	public static final int TYPE = 230;
	/**
	 * Per-group tables filled by show, keyed or indexed by the group's position i in info.groups;
	 * itemInfoMap and cartGroups hold the same list objects, as do couponMap and couponLists.
	 */
	public Map<Integer, List<CartItemInfo>> itemInfoMap = new HashMap<Integer, List<CartItemInfo>>();
	public Map<Integer, ArrayList<CouponItem>> couponMap = new HashMap<Integer, ArrayList<CouponItem>>();
	public List<ArrayList<CouponItem>> couponLists = new ArrayList<ArrayList<CouponItem>>();
	/**
	 * One CartSelection per group, its index set to that group's position.
	 */
	public List<CartSelection> selections = new ArrayList<CartSelection>();
	/**
	 * One per seller, in group order; each note field writes its text here as it changes.
	 */
	public List<SellerComment> sellerComments = new ArrayList<SellerComment>();
	public List<ArrayList<CartItemInfo>> cartGroups = new ArrayList<ArrayList<CartItemInfo>>();
	private final BaseActivity activity;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final LoadingDialog progressDialog;
	/**
	 * Flat rows for the adapter: each group's head entry, then its item entries. Item rows get
	 * their name from optString, which gives "" and never null for a missing key.
	 */
	private final ArrayList<CartEntry> entries = new ArrayList<CartEntry>();
	private final OrderCartAdapter adapter;
	private CartInfo cartInfo;
	private long receiverId;
	private int freightReceiverId;
	/**
	 * -1 until a coupon is picked through setSelectedCoupon.
	 */
	private int selectedCoupon = -1;
	/**
	 * Sum of the chosen coupon amounts, raised by addAmount and lowered by removeAmount, and
	 * subtracted from the total in showTotal.
	 */
	private double discount;
	private double freight;
	/**
	 * Built by appending: two appends of the same piece give it twice, so clearParams must run
	 * before a new round.
	 */
	private String sellerCommentParams = "";
	private String couponParams = "";

	public WeShopOrderCartView(final BaseActivity activity) {
		super(activity);
		this.activity = activity;
		setOrientation(VERTICAL);
		inflate(activity, R.layout.weshop_order_cart, this);
		progressDialog = LoadingDialog.create(activity);
		adapter = new OrderCartAdapter(this, entries, activity);
		((ListView) findViewById(R.id.cart_list)).setAdapter(adapter);
		findViewById(R.id.cart_receiver).setOnClickListener(new AddressClickListener(this));
		findViewById(R.id.cart_submit).setOnClickListener(new SubmitOrderClickListener(this));
		findViewById(R.id.cart_more).setOnClickListener(new OrderCartClickListener(this));
		activity.resultCallback = new AddressResultListener(this);
		// Shown before the cart request and dismissed after it, on success or failure.
		progressDialog.show();
		new Thread(new Runnable() {
			public void run() {
				try {
					// Blocking request on the worker thread; the action's parameters follow the
					// "?" directly, and the common parameters are appended with no separator added
					// here.
					final CartInfo info = new CartInfo(HttpClient.request(activity, ServerConfig.getBaseUrl(activity, "")
							+ "/weshop/order/WsOrderCart." + ServerConfig.pageExtension + "?"
							+ activity.actionItem.actionParam + ServerConfig.getCommonParams(activity), 0, false, false));
					handler.post(new Runnable() {
						public void run() {
							// show creates views, so it runs on the main thread.
							show(info);
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
					// postError reaches the main thread through the handler.
					postError(WeShopOrderCartView.this);
				}
				// Runs after either branch; the posted show may still be waiting in the queue.
				progressDialog.dismiss();
			}
		}).start();
	}

	/** Shows the cart: a head and the item rows for each seller, a note field per seller. */
	private void show(CartInfo info) {
		cartInfo = info;
		// A failed status shows its message and adds no rows; cartInfo is still kept for the
		// getters.
		if (!info.status.success) {
			showMessage(this, activity, info.status.message);
			return;
		}
		// The more button shows only when the cart carries an action.
		findViewById(R.id.cart_more).setVisibility(info.action == null ? GONE : VISIBLE);
		LinearLayout notes = (LinearLayout) findViewById(R.id.cart_notes);
		for (int i = 0; i < info.groups.size(); i++) {
			JSONObject group = (JSONObject) info.groups.get(i);
			JSONArray items = group.optJSONArray("items");
			CartEntry head = new CartEntry();
			head.title = group.optString("shopName");
			// groupId ties every row back to position i, the key of the per-group tables.
			head.groupId = i;
			head.hasOptions = true;
			entries.add(head);
			ArrayList<CartItemInfo> infos = new ArrayList<CartItemInfo>();
			for (int j = 0; j < items.length(); j++) {
				JSONObject item = items.optJSONObject(j);
				CartEntry row = new CartEntry();
				row.name = item.optString("name");
				row.price = item.optDouble("price");
				row.count = item.optInt("count");
				row.stock = item.optInt("stock");
				row.skuId = item.optString("skuId");
				row.groupId = i;
				entries.add(row);
				// The head's count sums its items' counts: items of 2 and 3 give 5.
				head.count += row.count;
				CartItemInfo itemInfo = new CartItemInfo(this);
				itemInfo.name = row.name;
				itemInfo.specText = item.optString("spec");
				itemInfo.quantity = row.count;
				itemInfo.sellerId = group.optInt("sellerId");
				infos.add(itemInfo);
			}
			// The head shows the spec of its group's first item.
			head.spec.text = infos.get(0).specText;
			cartGroups.add(infos);
			itemInfoMap.put(i, infos);
			ArrayList<CouponItem> coupons = new ArrayList<CouponItem>();
			JSONArray list = group.optJSONArray("coupons");
			// A missing coupons array leaves an empty list, which is still stored, so every group
			// has one.
			for (int j = 0; list != null && j < list.length(); j++)
				coupons.add(new CouponItem(list.optJSONObject(j)));
			couponMap.put(i, coupons);
			couponLists.add(coupons);
			CartSelection selection = new CartSelection(this);
			selection.index = i;
			selections.add(selection);
			final SellerComment comment = new SellerComment(group.optInt("sellerId"));
			sellerComments.add(comment);
			EditText note = new EditText(activity);
			note.setHint(activity.getString(R.string.cart_note_hint, head.title));
			note.addTextChangedListener(new TextWatcher() {
				public void afterTextChanged(Editable s) {
					// Stored on every change, so the SellerComment always holds the field's
					// current text.
					comment.text = s.toString();
				}

				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}

				public void onTextChanged(CharSequence s, int start, int before, int count) {
				}
			});
			notes.addView(note);
		}
		// One notify after all groups are added.
		adapter.notifyDataSetChanged();
		if (info.hasReceiver)
			activity.resultCallback.onActivityResult(60234, 10002, new Intent().putExtra("ReceiverInfo", info.receiver));
		// Runs last, after the entries and any receiver result are in place.
		showTotal();
	}

	/** Goods minus the coupons plus the freight. */
	private void showTotal() {
		// Example: goods of 100.00, a discount of 10 and freight of 8 show the symbol then 98.00;
		// String.format uses the default locale, so the decimal separator follows the device.
		getTotalView(this).setText(getCurrencySymbol(this) + String.format("%.2f", getTotalPrice(this) - discount + freight));
	}

	/** An item's amount changed: the total follows, the server's cart keeps it, and a receiver's freight is asked again. */
	public static void updateAmount(final WeShopOrderCartView v, final CartEntry entry) {
		// The entry's new count must already be set; the total redraws at once on the calling
		// thread, so call this on the main thread.
		v.showTotal();
		new Thread(new Runnable() {
			public void run() {
				try {
					// Sends the cart id, the entry's SkuID and its new count to WsOrderCartAmount.
					HttpClient.request(v.activity, ServerConfig.getBaseUrl(v.activity, "") + "/weshop/order/WsOrderCartAmount."
							+ ServerConfig.pageExtension + "?CartID=" + v.cartInfo.cartId + "&SkuID=" + entry.skuId + "&Count="
							+ entry.count + ServerConfig.getCommonParams(v.activity), 0, false, false);
					if (v.cartInfo.hasReceiver)
						new FreightCalcTask(new AddressResultListener(v), v.cartInfo.receiver).run();
				} catch (Exception e) {
					e.printStackTrace();
					// If either request fails, the generic error shows on the main thread.
					postError(v);
				}
			}
		}).start();
	}

	/** Lists each item of the group with its spec and amount. */
	public void fillOptions(List<CartItemInfo> infos, LinearLayout layout) {
		// Cleared first, so repeated calls don't stack rows.
		layout.removeAllViews();
		for (CartItemInfo info : infos) {
			CartOptionInfo option = new CartOptionInfo(this);
			option.count = info.quantity;
			TextView text = new TextView(activity);
			// Example: name Shirt, spec Red and quantity 2 give "Shirt  Red  x2".
			text.setText(info.name + "  " + info.specText + "  x" + option.count);
			layout.addView(text);
		}
	}

	public static void showCouponDialog(WeShopOrderCartView v, int groupId, List infos, ArrayList coupons) {
		Dialog dialog = new Dialog(v.activity);
		ListView list = new ListView(v.activity);
		list.setId(R.id.cart_coupon_list);
		list.setAdapter(new CartTitleAdapter(v, v.activity, coupons));
		// The item listener is built with the group id and this dialog.
		list.setOnItemClickListener(new OrderCartItemClickListener(v, groupId, dialog));
		dialog.setContentView(list);
		dialog.show();
	}

	public static void showMessage(WeShopOrderCartView v, BaseActivity activity, String message) {
		new AlertDialog.Builder(activity).setIcon(R.drawable.alert_dialog_icon).setTitle(R.string.dialog_title)
				.setMessage(message).setPositiveButton(R.string.button_ok, new OrderCartDialogDismissListener(v)).show();
	}

	/** Shows, from a worker thread, that the server could not be reached. */
	public static void postError(final WeShopOrderCartView v) {
		v.handler.post(new Runnable() {
			public void run() {
				// Shows the shared error text, not the exception's message.
				showMessage(v, v.activity, v.activity.getString(R.string.global_result_error));
			}
		});
	}

	public static BaseActivity getActivity(WeShopOrderCartView v) {
		return v.activity;
	}

	public static Dialog getProgressDialog(WeShopOrderCartView v) {
		return v.progressDialog;
	}

	public static Handler getHandler(WeShopOrderCartView v) {
		return v.handler;
	}

	public static CartInfo getCartInfo(WeShopOrderCartView v) {
		return v.cartInfo;
	}

	public static String getCartId(WeShopOrderCartView v) {
		// Needs cartInfo, which is set only in show.
		return v.cartInfo.cartId;
	}

	public static long getReceiverId(WeShopOrderCartView v) {
		return v.receiverId;
	}

	public static void setReceiverId(WeShopOrderCartView v, long id) {
		v.receiverId = id;
	}

	public static int getFreightReceiverId(WeShopOrderCartView v) {
		return v.freightReceiverId;
	}

	public static void setFreightReceiverId(WeShopOrderCartView v, int id) {
		v.freightReceiverId = id;
	}

	public static TextView getReceiverNameView(WeShopOrderCartView v) {
		return (TextView) v.findViewById(R.id.cart_receiver_name);
	}

	public static TextView getReceiverAddressView(WeShopOrderCartView v) {
		return (TextView) v.findViewById(R.id.cart_receiver_address);
	}

	public static View getAddReceiverHintView(WeShopOrderCartView v) {
		return v.findViewById(R.id.cart_receiver_hint);
	}

	public static TextView getTotalView(WeShopOrderCartView v) {
		return (TextView) v.findViewById(R.id.cart_total);
	}

	public static OrderCartAdapter getAdapter(WeShopOrderCartView v) {
		return v.adapter;
	}

	/** The goods' total: each item's price times its amount. */
	public static double getTotalPrice(WeShopOrderCartView v) {
		double total = 0;
		// Example: 12.50 × 2 and 3.00 × 1 give 28.00; entries with a null name add nothing.
		for (CartEntry entry : v.entries)
			if (entry.name != null)
				total += entry.price * entry.count;
		return total;
	}

	public static double getDiscount(WeShopOrderCartView v) {
		return v.discount;
	}

	public static void addAmount(WeShopOrderCartView v, double amount) {
		// Amounts accumulate, so swapping coupons needs a removeAmount for the old one, or both
		// count.
		v.discount += amount;
	}

	public static void removeAmount(WeShopOrderCartView v, double amount) {
		v.discount -= amount;
	}

	public static double getShipping(WeShopOrderCartView v) {
		return v.freight;
	}

	public static void setFreight(WeShopOrderCartView v, double freight) {
		v.freight = freight;
	}

	public static String getCurrencySymbol(WeShopOrderCartView v) {
		return v.activity.getString(R.string.currency_symbol);
	}

	public static void setSelectedCoupon(WeShopOrderCartView v, int id) {
		v.selectedCoupon = id;
	}

	public static void appendSellerComment(WeShopOrderCartView v, String param) {
		v.sellerCommentParams += param;
	}

	public static void appendCouponParam(WeShopOrderCartView v, String param) {
		v.couponParams += param;
	}

	public static void clearParams(WeShopOrderCartView v) {
		v.sellerCommentParams = "";
		v.couponParams = "";
	}

	public static String getSellerCommentParams(WeShopOrderCartView v) {
		return v.sellerCommentParams;
	}

	public static String getCouponParams(WeShopOrderCartView v) {
		return v.couponParams;
	}
}
