package unnamed;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.zhui.client3503308.ManageAccountActivity;

public final class ManageAccountView extends RelativeLayout
{
    final ManageAccountActivity activity;
    
    public ManageAccountView(final ManageAccountActivity activity, final Context context) {
        super(context);
        this.activity = activity;
        this.inflate(context, 2130903147, this);
        activity.listView = (ListView)this.findViewById(2131362149);
        activity.listView.setDividerHeight(1);
        activity.listView.setAdapter(new ArrayAdapter(activity, android.R.layout.simple_list_item_1, new String[] { activity.getString(2131165349), activity.getString(2131165249), activity.getString(2131165351), activity.getString(2131165352) }));
        activity.listView.setOnItemClickListener(new ManageAccountItemClickListener(this, activity));
        activity.showTitle(this.getResources().getString(2131165283), null);
    }
}
