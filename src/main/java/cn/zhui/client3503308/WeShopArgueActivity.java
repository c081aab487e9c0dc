/*
 * Shows the dispute form and keeps the order query from the "ActionParam" extra in ArgueArgs. The
 * back and submit buttons get listeners built with this activity. They reach the loading dialog,
 * the message field and that query through the static getters.
 */
package cn.zhui.client3503308;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.EditText;

import unnamed.BackClickListener;
import unnamed.LoadingDialog;
import unnamed.SubmitArgueClickListener;

/** A dispute about an order (type 236): a message to the seller; sent, it returns 60235. */
public class WeShopArgueActivity extends Activity {
	public static final int TYPE = 236;
	private Dialog progressDialog;
	private final ArgueArgs argueArgs = new ArgueArgs();

	/** The order the dispute is about, as a query ("OID=.."). */
	public static final class ArgueArgs {
		public String query = "";
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.weshop_argue);
		String param = getIntent().getStringExtra("ActionParam");
		// One leading '&' is removed, so "&OID=12" becomes "OID=12"; a missing extra gives an
		// empty query rather than null.
		argueArgs.query = param == null ? "" : param.replaceFirst("^&", "");
		progressDialog = LoadingDialog.create(this);
		findViewById(R.id.argue_back).setOnClickListener(new BackClickListener(this));
		findViewById(R.id.argue_submit).setOnClickListener(new SubmitArgueClickListener(this));
	}

	public static Dialog getProgressDialog(WeShopArgueActivity a) {
		return a.progressDialog;
	}

	public static EditText getMessageInput(WeShopArgueActivity a) {
		// The field is looked up on each call rather than kept; the lookup returns null before
		// setContentView has run.
		return (EditText) a.findViewById(R.id.argue_message);
	}

	public static ArgueArgs getArgueArgs(WeShopArgueActivity a) {
		return a.argueArgs;
	}
}
