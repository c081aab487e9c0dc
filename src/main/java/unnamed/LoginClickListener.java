/*
 * Login button handler. It trims the username and password and starts a LoginRunnable on a new
 * thread only when both are non-empty. Otherwise the click does nothing.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import cn.zhui.client3503308.LoginActivity;

final class LoginClickListener implements View.OnClickListener
{
    /**
     * LoginRunnable reaches the activity through parent.activity.
     */
    final LoginView parent;
    private EditText username;
    private EditText password;
    
    LoginClickListener(final LoginView parent, final LoginActivity loginActivity, final EditText username, final EditText password) {
        this.parent = parent;
        this.username = username;
        this.password = password;
    }
    
    @Override
    public final void onClick(final View v) {
        // Trimming means whitespace-only input counts as empty and sends no request.
        final String name = this.username.getText().toString().trim();
        final String password = this.password.getText().toString().trim();
        if (name != null && password != null && !name.equals("") && !password.equals("")) {
            new Thread(new LoginRunnable(this, name, password)).start();
        }
    }
}
