/*
 * Builds two payment buttons and a done button in code. Each payment button calls pay with its
 * type. pay shows a progress dialog and runs a PayAsyncTask on the order read from the
 * "ActionItem" extra. The task and the result handler made with this activity reach the dialog and
 * the stored pay result through dismissProgress and the static accessors. The done button first
 * asks for a confirm, and the confirm's positive button hands this activity to
 * PayDialogClickListener.
 */
package cn.zhui.client3503308;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import unnamed.ActionItem;
import unnamed.PayAsyncTask;
import unnamed.PayDialogClickListener;
import unnamed.PayResult;
import unnamed.PayResultHandler;

/**
 * The ways to pay an order (the "ActionItem" extra names it): the payment app (PayType 1) or the
 * card plugin (PayType 2), each after the server's /pay/PayGet; "done" returns to the pay screen.
 */
public class PaylistActivity extends Activity {
	/** The result codes this screen returns. */
	public static class ResultCodes {
		/**
		 * An instance copy of Activity.RESULT_OK, so code that holds only this object can return
		 * it.
		 */
		public int resultOk = RESULT_OK;
	}

	public final ResultCodes resultCodes = new ResultCodes();
	private final PayResultHandler handler = new PayResultHandler(this);
	private PayResult payResult;
	private ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.addView(button(R.id.paylist_app, R.string.paylist_app, 1));
		layout.addView(button(R.id.paylist_plugin, R.string.paylist_plugin, 2));
		Button done = new Button(this);
		done.setId(R.id.paylist_done);
		done.setText(R.string.paylist_done);
		done.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				new AlertDialog.Builder(PaylistActivity.this).setMessage(R.string.paylist_done_question)
						.setPositiveButton(R.string.button_ok, new PayDialogClickListener(PaylistActivity.this))
						.setNegativeButton(R.string.button_cancel, null).show();
			}
		});
		layout.addView(done);
		setContentView(layout);
	}

	/**
	 * The listener captures payType, so each button always pays in the way it was built with.
	 */
	private Button button(int id, int text, final int payType) {
		Button button = new Button(this);
		button.setId(id);
		button.setText(text);
		button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				pay(payType);
			}
		});
		return button;
	}

	/** Asks the server for the payment and starts it in that way. */
	public void pay(int payType) {
		// The dialog is kept so dismissProgress can close it later; each click replaces the stored
		// one.
		progressDialog = ProgressDialog.show(this, null, getString(R.string.loading));
		// The extra is read again on each click; without it the task gets null.
		new PayAsyncTask(this, (ActionItem) getIntent().getSerializableExtra("ActionItem"), this, payType).execute();
	}

	public void dismissProgress() {
		// Covers the case where pay has not run yet, so there is no dialog.
		if (progressDialog != null)
			progressDialog.dismiss();
	}

	public static PayResult getPayResult(PaylistActivity a) {
		return a.payResult;
	}

	public static void setPayResult(PaylistActivity a, PayResult result) {
		a.payResult = result;
	}

	public static PayResultHandler getPayParams(PaylistActivity a) {
		return a.handler;
	}

	public static void setProgressDialog(PaylistActivity a, ProgressDialog dialog) {
		a.progressDialog = dialog;
	}
}
