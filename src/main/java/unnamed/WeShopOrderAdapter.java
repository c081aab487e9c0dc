/*
 * List adapter for an order detail page that shows each entry of the order's items list in one of
 * two layouts. An entry with a product becomes a product row with image, badge, name, spec,
 * status, count and up to two action buttons. An entry without one becomes the summary row, built
 * from the order's summary and total. Holders and click listeners receive the adapter itself.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3503308.BaseActivity;
import cn.zhui.client3503308.R;
import cn.zhui.client3503308.view.WeShopOrderDetailPage;

public final class  WeShopOrderAdapter extends BaseAdapter {
   private LayoutInflater inflater;
   private OrderDetailInfo order;
   BaseActivity activity;

   /**
    * The page argument is not stored; only the activity, its layout inflater and the order are
    * kept.
    */
   public WeShopOrderAdapter(WeShopOrderDetailPage view, BaseActivity activity, OrderDetailInfo order) {
      this.activity = activity;
      this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      this.order = order;
   }

   @Override
   public final int getCount() {
      // The row count is the size of the items list, summary entries included.
      return this.order.items.size();
   }

   @Override
   public final Object getItem(int position) {
      return this.order.items.get(position);
   }

   @Override
   public final long getItemId(int position) {
      // The position is used as the id, so ids shift when entries are added or removed.
      return position;
   }

   @Override
   public final View getView(int position, View convertView, ViewGroup parent) {
      View view = convertView;
      OrderItem item = (OrderItem) this.order.items.get(position);
      // A null entry skips all binding and returns convertView as passed.
      if (item != null) {


         if (item.product != null) {
            OrderItemHolder holder;
            // The holder is taken from a recycled view's tag; with no view or no tag, a new layout
            // is inflated. Inflating with a null parent means the layout params of the XML root
            // are not applied.
            if (convertView == null || convertView.getTag() == null) {
               holder = new OrderItemHolder(this);
               view = this.inflater.inflate(R.layout.order_detail_item, null);
               holder.image = (ImageView) view.findViewById(R.id.order_item_image);
               holder.badge = (TextView) view.findViewById(R.id.order_item_badge);
               holder.name = (TextView) view.findViewById(R.id.order_item_name);
               holder.spec = (TextView) view.findViewById(R.id.order_item_spec);
               holder.status = (TextView) view.findViewById(R.id.order_item_status);
               holder.count = (TextView) view.findViewById(R.id.order_item_count);
               holder.action1 = (TextView) view.findViewById(R.id.order_item_action1);
               holder.action2 = (TextView) view.findViewById(R.id.order_item_action2);
            } else {
               holder = (OrderItemHolder) convertView.getTag();
            }


            // The image URL goes through ApiClient.buildImageUrl with zero width and height before
            // loading into the holder's image view.
            this.activity.imageLoader.loadImage(this.activity, ApiClient.buildImageUrl(this.activity, item.imageUrl, 0, 0), holder.image, 0, 0, null, 0);
            // The badge shows only for non-empty text. A null or "" badge is hidden with GONE, so
            // it takes no space.
            if (item.badge != null && !item.badge.equals("")) {
               holder.badge.setVisibility(View.VISIBLE);
               holder.badge.setText(item.badge);
            } else {
               holder.badge.setVisibility(View.GONE);
            }
            holder.name.setText(item.name);
            holder.spec.setText(item.spec);
            holder.status.setText(item.status.getLabel());
            // The count is the resource prefix followed directly by the number, with no space
            // between them.
            holder.count.setText(this.activity.getString(R.string.order_count_prefix) + item.count);
            if (item.actions != null) {
               // Each button shows only when the list has a non-null entry at its index. With one
               // action, for example, the second button is hidden.
               if (item.actions.size() > 0 && item.actions.get(0) != null) {
                  holder.action1.setVisibility(View.VISIBLE);
                  holder.action1.setText(item.actions.get(0).title);
                  // Actions of type 244 or 245 get the alternate background and text colour; every
                  // other type gets the standard button with white text.
                  if (item.actions.get(0).type == 244 || item.actions.get(0).type == 245) {
                     holder.action1.setBackgroundResource(R.drawable.order_button_alt);
                     holder.action1.setTextColor(this.activity.getResources().getColor(R.color.order_button_alt_text));
                  } else {
                     holder.action1.setBackgroundResource(R.drawable.order_button);
                     holder.action1.setTextColor(Color.WHITE);
                  }
                  // A new listener is set on each bind, so a recycled row acts on its current
                  // item.
                  holder.action1.setOnClickListener(new OrderFirstButtonListener(this, item));
               } else {
                  holder.action1.setVisibility(View.GONE);
               }
               if (item.actions.size() > 1 && item.actions.get(1) != null) {
                  holder.action2.setVisibility(View.VISIBLE);
                  holder.action2.setText(item.actions.get(1).title);
                  if (item.actions.get(1).type == 244 || item.actions.get(1).type == 245) {
                     holder.action2.setBackgroundResource(R.drawable.order_button_alt);
                     holder.action2.setTextColor(this.activity.getResources().getColor(R.color.order_button_alt_text));
                  } else {
                     holder.action2.setBackgroundResource(R.drawable.order_button);
                     holder.action2.setTextColor(Color.WHITE);
                  }
                  holder.action2.setOnClickListener(new OrderSecondButtonListener(this, item));
               } else {
                  holder.action2.setVisibility(View.GONE);
               }
            } else {
               // With no action list at all, both buttons are hidden.
               holder.action1.setVisibility(View.GONE);
               holder.action2.setVisibility(View.GONE);
            }
            // Tapping anywhere on the row goes to OrderItemClickListener for this item.
            view.setOnClickListener(new OrderItemClickListener(this, item));

         } else {
            OrderSummaryHolder holder;
            if (convertView != null && convertView.getTag() != null) {
               holder = (OrderSummaryHolder) convertView.getTag();
            } else {
               holder = new OrderSummaryHolder(this);
               view = this.inflater.inflate(R.layout.order_detail_summary, null);
               holder.totalCount = (TextView) view.findViewById(R.id.order_summary_count);
               holder.totalPrice = (TextView) view.findViewById(R.id.order_summary_price);
               holder.freight = (TextView) view.findViewById(R.id.order_summary_freight);
               holder.discount = (TextView) view.findViewById(R.id.order_summary_discount);
               holder.payable = (TextView) view.findViewById(R.id.order_summary_payable);
            }
            // Count, price and freight come from order.summary, while discount and payable come
            // from order.total; each goes to setText as it is.
            holder.totalCount.setText(this.order.summary.totalCount);
            holder.totalPrice.setText(this.order.summary.totalPrice);
            holder.freight.setText(this.order.summary.freight);
            holder.discount.setText(this.order.total.discount);
            holder.payable.setText(this.order.total.payable);
         }
      }

      return view;
   }
}
