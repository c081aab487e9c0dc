package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3503308.ChangeUsernameActivity;

public final class ChangeUsernameView extends RelativeLayout
{
    final ChangeUsernameActivity activity;
    
    public ChangeUsernameView(final ChangeUsernameActivity activity, final Context context) {
        super(context);
        this.activity = activity;
        this.inflate(context, 2130903057, this);
        final EditText username = (EditText)this.findViewById(2131361864);
        final EditText qq = (EditText)this.findViewById(2131361865);
        ((TextView)this.findViewById(2131361867)).setOnClickListener(new ChangeUsernameClickListener(this, activity, username, qq));
        activity.showTitle(this.getResources().getString(2131165349), null);
    }
}
