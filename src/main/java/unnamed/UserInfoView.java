/*
 * Builds the account panel by inflating the user_info layout into this RelativeLayout. It reads
 * the stored user name from the "login" preferences, then shows either the sign-in prompt or the
 * signed-in name. It labels the one button to match, gives its clicks to an AccountDialogListener
 * with that name, and sets the activity's title.
 */
package unnamed;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3503308.R;
import cn.zhui.client3503308.UserInfoActivity;

/** The account: the signed-in user's name and a button that signs out, or offers sign-in when signed out. */
public final class UserInfoView extends RelativeLayout {
	final UserInfoActivity activity;

	public UserInfoView(UserInfoActivity activity, Context context) {
		super(context);
		this.activity = activity;
		inflate(context, R.layout.user_info, this);
		// "" when signed out
		String userId = activity.getSharedPreferences("login", 0).getString("username", "");
		((TextView) findViewById(R.id.user_info_name)).setText(userId.equals("") ? activity.getString(R.string.prompt_login)
				: activity.getString(R.string.signed_in_as, userId));
		TextView button = (TextView) findViewById(R.id.user_info_button);
		button.setText(userId.equals("") ? R.string.button_login_string : R.string.alert_dialog_logout_confirm);
		// The name is read once, here; signing in or out later leaves this view's texts and
		// listener unchanged until a new view is built.
		button.setOnClickListener(new AccountDialogListener(this, activity, userId));
		activity.showTitle(getResources().getString(R.string.account_info), null);
	}
}
