package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3503308.LoginActivity;

public final class LoginView extends RelativeLayout
{
    final LoginActivity activity;
    
    public LoginView(final LoginActivity activity, final Context context) {
        super(context);
        this.activity = activity;
        this.inflate(context, 2130903105, this);
        final EditText username = (EditText)this.findViewById(2131361929);
        final EditText password = (EditText)this.findViewById(2131362063);
        ((TextView)this.findViewById(2131362064)).setOnClickListener(new LoginClickListener(this, activity, username, password));
        activity.showTitle(this.getResources().getString(2131165356), null);
    }
}
