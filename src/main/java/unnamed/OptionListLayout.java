/*
 * Inflates the option list layout into this view and stores its ListView in the activity with a
 * one-pixel divider. It then calls setupList, which runs only after listView has been assigned.
 */
package unnamed;

import android.content.Context;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.zhui.client3503308.OptionListActivity;
import cn.zhui.client3503308.R;

public final class OptionListLayout extends RelativeLayout {
    public OptionListLayout(OptionListActivity activity, Context context) {
        super(context);
        inflate(context, R.layout.option_list, this);
        activity.listView = (ListView) findViewById(R.id.list);
        activity.listView.setDividerHeight(1);
        OptionListActivity.setupList(activity);
    }
}
