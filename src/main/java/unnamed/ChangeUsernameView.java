/*
 * Change-username screen. It inflates its layout into itself and passes the name and QQ fields to
 * a ChangeUsernameClickListener on the submit button. It then sets the activity title.
 */
package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3503308.ChangeUsernameActivity;
import cn.zhui.client3503308.R;

public final class ChangeUsernameView extends RelativeLayout
{
    /**
     * Kept so the submit listener can reach the owning activity.
     */
    final ChangeUsernameActivity activity;
    
    public ChangeUsernameView(final ChangeUsernameActivity activity, final Context context) {
        super(context);
        this.activity = activity;
        this.inflate(context, R.layout.change_username, this);
        final EditText username = (EditText)this.findViewById(R.id.change_username_name);
        final EditText qq = (EditText)this.findViewById(R.id.change_username_qq);
        ((TextView)this.findViewById(R.id.change_username_submit)).setOnClickListener(new ChangeUsernameClickListener(this, activity, username, qq));
        activity.showTitle(this.getResources().getString(R.string.change_username_title), null);
    }
}
