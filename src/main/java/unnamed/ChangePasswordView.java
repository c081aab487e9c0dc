package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3503308.ChangePasswordActivity;

public final class ChangePasswordView extends RelativeLayout
{
    final ChangePasswordActivity activity;
    
    public ChangePasswordView(final ChangePasswordActivity activity, final Context context) {
        super(context);
        this.activity = activity;
        this.inflate(context, 2130903063, this);
        final EditText oldPassword = (EditText)this.findViewById(2131361880);
        final EditText newPassword = (EditText)this.findViewById(2131361881);
        ((TextView)this.findViewById(2131361882)).setOnClickListener(new ChangePasswordClickListener(this, activity, oldPassword, newPassword));
        activity.showTitle(this.getResources().getString(2131165350), null);
    }
}
