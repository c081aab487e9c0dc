package cn.zhui.client3503308;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.ActionItem;
import unnamed.LoadingDialog;
import unnamed.PayCheckDialogListener;
import unnamed.PayConfirmClickListener;
import unnamed.PayResultHandler2;
import unnamed.PayService;

/**
 * Pays the submitted orders ("TIDs") through the payment SDK; "I paid" asks the server whether the
 * order is paid, "leave" ends on the finish page after a confirm.
 */
public class WeShopPayActivity extends Activity {
	/** The order that the payment is for. */
	public static class Order {
		public String orderId;
	}

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Order order = new Order();
	private LoadingDialog loading;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// split keeps the text before the first comma: "11,12" gives order "11", and text without
		// a comma is taken whole. A missing "TIDs" extra throws here.
		order.orderId = getTids(this).split(",")[0];
		loading = LoadingDialog.create(this);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		TextView text = new TextView(this);
		text.setText(getTids(this));
		layout.addView(text);
		layout.addView(button(R.id.pay_now, R.string.pay_now, new View.OnClickListener() {
			public void onClick(View v) {
				// The loading dialog stays up until dismissLoading is called.
				loading.show();
				new PayService().startPay(order.orderId, new PayResultHandler2(WeShopPayActivity.this), 1, WeShopPayActivity.this);
			}
		}));
		layout.addView(button(R.id.pay_done, R.string.pay_done, new View.OnClickListener() {
			public void onClick(View v) {
				new AlertDialog.Builder(WeShopPayActivity.this).setMessage(R.string.pay_check_question)
						.setPositiveButton(R.string.pay_done, new PayCheckDialogListener(WeShopPayActivity.this, 0))
						.setNegativeButton(R.string.button_cancel, null).show();
			}
		}));
		layout.addView(button(R.id.pay_other, R.string.pay_other, new View.OnClickListener() {
			public void onClick(View v) {
				ActionItem item = new ActionItem();
				item.sourceId = order.orderId;
				// The leading '&' lets the parameter be appended to a query; the pay list reads
				// this item from its "ActionItem" extra.
				item.actionParam = "&TID=" + order.orderId;
				// The result comes back to onActivityResult with request code 60234.
				startActivityForResult(new Intent(WeShopPayActivity.this, PaylistActivity.class).putExtra("ActionItem", item), 60234);
			}
		}));
		layout.addView(button(R.id.pay_leave, R.string.pay_leave, new PayConfirmClickListener(this)));
		setContentView(layout);
	}

	private Button button(int id, int text, View.OnClickListener listener) {
		Button button = new Button(this);
		button.setId(id);
		button.setText(text);
		button.setOnClickListener(listener);
		return button;
	}

	public void dismissLoading() {
		loading.dismiss();
	}

	public static Handler getHandler(WeShopPayActivity a) {
		return a.handler;
	}

	public static String getTid(WeShopPayActivity a) {
		return a.order.orderId;
	}

	public static String getTids(WeShopPayActivity a) {
		return a.getIntent().getStringExtra("TIDs");
	}

	public static String getUserId(WeShopPayActivity a) {
		return a.getIntent().getStringExtra("toUID");
	}

	public static int getRequestCode(WeShopPayActivity a) {
		// With no "RequestCode" extra, the default is 60234, the code used to open the pay list.
		return a.getIntent().getIntExtra("RequestCode", 60234);
	}

	public static Order getOrderInfo(WeShopPayActivity a) {
		return a.order;
	}
}
