/*
 * Login screen. It inflates its layout into itself, hands the username and password fields to a
 * LoginClickListener on the login button, and sets the title.
 */
package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3503308.LoginActivity;
import cn.zhui.client3503308.R;

public final class LoginView extends RelativeLayout
{
    /**
     * Package-private so LoginClickListener and LoginRunnable can reach the activity.
     */
    final LoginActivity activity;
    
    public LoginView(final LoginActivity activity, final Context context) {
        super(context);
        this.activity = activity;
        this.inflate(context, R.layout.login, this);
        final EditText username = (EditText)this.findViewById(R.id.login_username);
        final EditText password = (EditText)this.findViewById(R.id.login_password);
        ((TextView)this.findViewById(R.id.login_button)).setOnClickListener(new LoginClickListener(this, activity, username, password));
        activity.showTitle(this.getResources().getString(R.string.login_title), null);
    }
}
