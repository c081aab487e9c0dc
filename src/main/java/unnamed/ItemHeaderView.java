package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3503308.BaseActivity;

public final class ItemHeaderView extends LinearLayout
{
    public View divider;
    public TextView label;
    
    public ItemHeaderView(final BaseActivity activity, final Context context) {
        super(context);
        this.inflate(context, 2130903216, this);
        this.divider = this.findViewById(2131362538);
        this.label = (TextView)this.findViewById(2131362537);
    }
}
