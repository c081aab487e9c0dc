/*
 * Caches an order row's child views, which OrderListAdapter finds once at inflation; the
 * constructor ignores its view argument.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3503308.view.WeShopMyOrderView;

public final class OrderListViewHolder
{
    TextView title;
    ImageView image;
    TextView status;
    TextView name;
    TextView price;
    TextView count;
    TextView action1;
    TextView action2;
        
    OrderListViewHolder(WeShopMyOrderView view)
    {
    }
}
