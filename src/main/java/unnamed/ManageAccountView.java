/*
 * Account management menu. It inflates its layout, stores the list view in the activity and fills
 * it with four fixed labels. Taps are routed to ManageAccountItemClickListener.
 */
package unnamed;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.zhui.client3503308.ManageAccountActivity;
import cn.zhui.client3503308.R;

public final class ManageAccountView extends RelativeLayout
{
    final ManageAccountActivity activity;
    
    public ManageAccountView(final ManageAccountActivity activity, final Context context) {
        super(context);
        this.activity = activity;
        this.inflate(context, R.layout.manage_account, this);
        // The list view is written into the activity's field, not kept here.
        activity.listView = (ListView)this.findViewById(R.id.manage_account_list);
        activity.listView.setDividerHeight(1);
        // Label order defines the positions the item click listener switches on: username,
        // password, switch account, account info.
        activity.listView.setAdapter(new ArrayAdapter(activity, android.R.layout.simple_list_item_1, new String[] { activity.getString(R.string.change_username_title), activity.getString(R.string.password_label), activity.getString(R.string.switch_account), activity.getString(R.string.account_info) }));
        activity.listView.setOnItemClickListener(new ManageAccountItemClickListener(this, activity));
        activity.showTitle(this.getResources().getString(R.string.manage_account_title), null);
    }
}
