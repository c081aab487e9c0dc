/*
 * Builds the phone-and-code sign-in screen from the weshop_login layout and gives each of its four
 * clickable views a listener object constructed with this view. The static accessors hand out the
 * activity, both inputs, the send-code button, the keyboard service and a UI handler. showMessage
 * opens an alert whose OK button uses an EmptyDialogClickListener.
 */
package cn.zhui.client3503308.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3503308.BaseActivity;
import cn.zhui.client3503308.R;
import unnamed.EmptyDialogClickListener;
import unnamed.FirstPageLinkClickListener;
import unnamed.PhoneLoginClickListener;
import unnamed.SecondPageLinkClickListener;
import unnamed.SendCodeClickListener;

/** The sign-in with a phone number and the code the server texts to it, and links to two pages. */
public final class WeShopLoginView extends RelativeLayout {
	/** The action type that opens this page. */
	public static final int TYPE = 200001;
	private final BaseActivity activity;
	/**
	 * A Handler with no looper argument binds to the constructing thread's looper, so build this
	 * view on the main thread for posts to reach the UI.
	 */
	private final Handler uiHandler = new Handler();
	private final EditText phoneInput;
	private final EditText codeInput;
	private final TextView sendCodeButton;

	public WeShopLoginView(BaseActivity activity) {
		super(activity);
		this.activity = activity;
		// Inflates with this view as parent; the findViewById calls below only work because they
		// run after it.
		inflate(activity, R.layout.weshop_login, this);
		phoneInput = (EditText) findViewById(R.id.weshop_login_phone);
		codeInput = (EditText) findViewById(R.id.weshop_login_code);
		sendCodeButton = (TextView) findViewById(R.id.weshop_login_send);
		sendCodeButton.setOnClickListener(new SendCodeClickListener(this));
		findViewById(R.id.weshop_login_button).setOnClickListener(new PhoneLoginClickListener(this));
		findViewById(R.id.weshop_login_link1).setOnClickListener(new FirstPageLinkClickListener(this));
		findViewById(R.id.weshop_login_link2).setOnClickListener(new SecondPageLinkClickListener(this));
	}

	public static BaseActivity getActivity(WeShopLoginView view) {
		return view.activity;
	}

	public static EditText getPhoneInput(WeShopLoginView view) {
		return view.phoneInput;
	}

	public static EditText getCodeInput(WeShopLoginView view) {
		return view.codeInput;
	}

	public static TextView getSendCodeButton(WeShopLoginView view) {
		return view.sendCodeButton;
	}

	/**
	 * Fetched from the activity on each call rather than stored.
	 */
	public static InputMethodManager getInputMethodManager(WeShopLoginView view) {
		return (InputMethodManager) view.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
	}

	public static Handler getUiHandler(WeShopLoginView view) {
		return view.uiHandler;
	}

	/**
	 * The dialog is built on the activity passed in, not on the view's own field.
	 */
	public static void showMessage(WeShopLoginView view, BaseActivity activity, String message) {
		new AlertDialog.Builder(activity).setIcon(R.drawable.alert_dialog_icon).setTitle(R.string.dialog_title)
				.setMessage(message).setPositiveButton(R.string.button_ok, new EmptyDialogClickListener(view)).show();
	}
}
