/*
 * Binds order groups to rows of the order list. Each row shows the shop, the first order item's
 * image and name, the status, the price, an item count and up to two action buttons. A row is
 * inflated once, and its child views are cached in an OrderListViewHolder kept as the row's tag.
 * Click listeners are rebuilt on every bind so they refer to the row's current group.
 * OrderListUpdater replaces the items when later pages arrive.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3503308.BaseActivity;
import cn.zhui.client3503308.R;
import cn.zhui.client3503308.view.WeShopMyOrderView;

import java.util.ArrayList;

public final class OrderListAdapter extends BaseOrderAdapter
{
    final WeShopMyOrderView view;
    BaseActivity activity;
    /**
     * The constructor overwrites this, and OrderListUpdater later points it at the view's growing
     * order list.
     */
    ArrayList items = new ArrayList();
    private LayoutInflater inflater;
    
    public OrderListAdapter(WeShopMyOrderView view, BaseActivity activity, ListConfig config, ArrayList items)
    {
        // The base class receives the same list, but the count and the items here read this field.
        super(activity, config, items);
        
        this.view = view;
        this.activity = activity;
        this.inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = items;
    }
    
    @Override
    public int getCount()
    {
        return items.size();
    }
    
    @Override
    public Object getItem(int position)
    {
        return items.get(position);
    }
    
    @Override
    public long getItemId(int position)
    {
        // Row ids are plain positions, so they are not stable if the list is reordered.
        return position;
    }
    
    @Override
    public View bindView(int position, View convertView, ViewGroup parent)
    {
        View v = convertView;
        // The cast requires every element to be an OrderGroup.
        final OrderGroup item = (OrderGroup)items.get(position);
        
        if (item != null)
        {
            // Groups without a positive id or without order items are not bound; the method then
            // returns the passed-in view as it is, which may be null.
            if (item.id > 0 && item.orderItems != null && item.orderItems.size() > 0)
            {
                OrderListViewHolder holder;
                
                // A recycled view that has no holder tag is replaced by a fresh inflation.
                if (convertView != null && convertView.getTag() != null)
                {
                    holder = (OrderListViewHolder)convertView.getTag();
                }
                else
                {
                    holder = new OrderListViewHolder(view);
                    // Inflated without a parent, leaving the list to attach it.
                    convertView = inflater.inflate(R.layout.item_order, null);
                    
                    holder.title = (TextView)convertView.findViewById(R.id.item_order_shopname);
                    holder.image = (ImageView)convertView.findViewById(R.id.item_order_image);
                    holder.status = (TextView)convertView.findViewById(R.id.item_order_status);
                    holder.name = (TextView)convertView.findViewById(R.id.item_order_info);
                    holder.price = (TextView)convertView.findViewById(R.id.item_cart_price);
                    holder.count = (TextView)convertView.findViewById(R.id.item_order_count);
                    holder.action1 = (TextView)convertView.findViewById(R.id.item_order_action1);
                    holder.action2 = (TextView)convertView.findViewById(R.id.item_order_action2);
                    
                    convertView.setTag(holder);
                }
                
                holder.title.setText(item.shopName);
                activity.imageLoader.loadImage(activity, ApiClient.buildImageUrl(activity, ((OrderItem)item.orderItems.get(0)).imageUrl, 0, 0), holder.image, 0, 0, null, 0);
                holder.status.setText(item.statusText);
                holder.name.setText(((OrderItem)item.orderItems.get(0)).name);
                holder.price.setText(item.price.getText());
                // The count string holds a "#" placeholder; with 3 order items it is replaced by
                // "3".
                holder.count.setText(activity.getString(R.string.order_count_display).replace("#", String.valueOf(item.orderItems.size())));
                
                // The first button shows with one or more actions, the second only with two or
                // more. Otherwise each button is hidden, so a recycled row does not keep stale
                // buttons.
                if (item.actions != null && item.actions.size() > 0)
                {
                    holder.action1.setVisibility(View.VISIBLE);
                    holder.action1.setText(((ActionItem)item.actions.get(0)).title);
                    holder.action1.setOnClickListener(new FirstActionClickListener(this, item));
                }
                else
                {
                    holder.action1.setVisibility(View.GONE);
                }
                
                if (item.actions != null && item.actions.size() >= 2)
                {
                    holder.action2.setVisibility(View.VISIBLE);
                    holder.action2.setText(((ActionItem)item.actions.get(1)).title);
                    holder.action2.setOnClickListener(new SecondActionClickListener(this, item));
                }
                else
                {
                    holder.action2.setVisibility(View.GONE);
                }
                
                v = convertView;
                v.setOnClickListener(new OrderItemClickListener(this, item));
            }
        }
        
        return v;
    }
}
