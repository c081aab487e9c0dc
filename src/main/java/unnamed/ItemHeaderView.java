/*
 * Section header row. It inflates the item_header layout into itself and exposes its divider and
 * label as public fields, so callers can set the text or hide the divider.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3503308.BaseActivity;
import cn.zhui.client3503308.R;

public final class ItemHeaderView extends LinearLayout
{
    public View divider;
    public TextView label;
    
    public ItemHeaderView(final BaseActivity activity, final Context context) {
        super(context);
        this.inflate(context, R.layout.item_header, this);
        this.divider = this.findViewById(R.id.header_divider);
        this.label = (TextView)this.findViewById(R.id.header_label);
    }
}
