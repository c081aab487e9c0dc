/*
 * Shows the basket as a list over `items` with the checked items' total beneath it. Every server
 * call, whether the first list load or a change of amount, runs on a worker thread. Each answer
 * then replaces the whole item list on the UI thread and recomputes the sum. Checked state is kept
 * apart from the items, as a set of unchecked SKU ids, so it survives reloads. The adapter drives
 * the static `isChecked`, `toggle` and `change` helpers.
 */
package cn.zhui.client3503308.view;

import android.os.Handler;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;

import cn.zhui.client3503308.BaseActivity;
import cn.zhui.client3503308.R;
import unnamed.CartEntry;
import unnamed.HttpClient;
import unnamed.JsonNode;
import unnamed.ServerConfig;
import unnamed.WeShopCartAdapter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/** The basket (type 229): its items with their amounts, each changed or deleted on the server; the checked items' total. */
public final class WeShopCartView extends LinearLayout {
	public static final int TYPE = 229;
	private final BaseActivity activity;
	private final Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * Shared with the adapter, so it is cleared and refilled in place rather than replaced.
	 */
	private final ArrayList<CartEntry> items = new ArrayList<CartEntry>();
	/**
	 * An item is checked unless its skuId is here, so new items start checked.
	 */
	private final Set<String> unchecked = new HashSet<String>();
	private final WeShopCartAdapter adapter;

	public WeShopCartView(BaseActivity activity) {
		super(activity);
		this.activity = activity;
		setOrientation(VERTICAL);
		ListView list = new ListView(activity);
		list.setId(R.id.basket_list);
		adapter = new WeShopCartAdapter(this, items);
		list.setAdapter(adapter);
		// Height 0 with weight 1 gives the list all the height the total text leaves.
		addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		TextView total = new TextView(activity);
		total.setId(R.id.basket_sum);
		addView(total);
		// Runs last, after the sum view exists, because `show` writes to it.
		request("WsCartList", "");
	}

	/** Sends the request on a worker thread and shows the basket the server answers. */
	private void request(final String name, final String query) {
		new Thread(new Runnable() {
			public void run() {
				try {
					// With the empty list query this gives "...?" followed directly by the common
					// params. For a change it gives "...?SkuID=7&Count=2" followed by them.
					final JsonNode answer = HttpClient.request(activity, ServerConfig.getBaseUrl(activity, "") + "/weshop/order/"
							+ name + "." + ServerConfig.pageExtension + "?" + query + ServerConfig.getCommonParams(activity), 0, false, false);
					// The answer is shown on the main thread because `show` touches the adapter
					// and views.
					handler.post(new Runnable() {
						public void run() {
							show(answer.optJSONArray("items"));
						}
					});
				} catch (Exception e) {
					// A failed request is only printed; the basket shown stays as it was.
					e.printStackTrace();
				}
			}
		}).start();
	}

	private void show(JSONArray list) {
		if (list == null)
			return;
		items.clear();
		for (int i = 0; i < list.length(); i++) {
			JSONObject item = list.optJSONObject(i);
			CartEntry entry = new CartEntry();
			// Copies the JSON item's fields into a new entry.
			JsonNode.fill(entry, item);
			items.add(entry);
		}
		adapter.notifyDataSetChanged();
		showSum();
	}

	private void showSum() {
		double sum = 0;
		for (CartEntry entry : items)
			if (isChecked(this, entry))
				sum += entry.price * entry.count;
		((TextView) findViewById(R.id.basket_sum)).setText(activity.getString(R.string.currency_symbol) + String.format("%.2f", sum));
	}

	public static boolean isChecked(WeShopCartView v, CartEntry entry) {
		return !v.unchecked.contains(entry.skuId);
	}

	public static void toggle(WeShopCartView v, CartEntry entry) {
		// `remove` returns false when the id was absent, so the id is added instead; this flips
		// the state.
		if (!v.unchecked.remove(entry.skuId))
			v.unchecked.add(entry.skuId);
		v.adapter.notifyDataSetChanged();
		v.showSum();
	}

	/** Sets the item's amount on the server; 0 takes it out of the basket. */
	public static void change(WeShopCartView v, CartEntry entry, int count) {
		// The server's answer is again a basket, which `request` shows in full.
		v.request("WsCartChange", "SkuID=" + entry.skuId + "&Count=" + count);
	}
}
