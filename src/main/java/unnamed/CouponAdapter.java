/*
 * Supplies a list of CouponItem objects to a list view and picks one of three row layouts for each
 * item. Items of type 1 or 3 use the compact coupon row when viewMode is 0 and the detail row
 * otherwise. Type 2 uses the order row when viewMode is 0 and the same detail row otherwise. Each
 * layout's views are cached in a holder stored as the row's tag, and a recycled row is reused only
 * when its tag holds the matching holder class. Detail rows connect their two buttons to listeners
 * that pass the item's log id back to MyCouponActivity.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3503308.MyCouponActivity;
import cn.zhui.client3503308.R;

import java.util.ArrayList;

public final class CouponAdapter extends BaseAdapter{
    /**
     * Passed to the row holders and button listeners; the listeners use it to call
     * MyCouponActivity's static actions, and it supplies the value format strings.
     */
    final MyCouponActivity activity;
    private Context context;
    /**
     * Untyped list; getView casts each element to CouponItem, so any other element type throws
     * ClassCastException there.
     */
    private ArrayList coupons;
    private LayoutInflater inflater;
    
    public CouponAdapter(MyCouponActivity myCouponActivity, Context context, ArrayList coupons) {
        activity = myCouponActivity;
        this.coupons = coupons;
        this.context = context;
        // A single inflater, built once from the context, serves every row.
        this.inflater = LayoutInflater.from(this.context);
    }

    @Override
    public final int getCount() {
        return coupons.size();
    }

    @Override
    public final Object getItem(int position) {
        return coupons.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The id is the position itself, so an item's id changes if it moves within the list.
        return position;
    }
    
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // Each call assigns only one of these three holders, chosen by the item's type and
        // viewMode.
        CouponViewHolder couponViewHolder;
        OrderPromotionViewHolder promotionViewHolder;
        CouponDetailViewHolder couponDetailViewHolder;
        CouponItem item = (CouponItem)coupons.get(position);
        // Types other than 1, 2 and 3 match no case, and the incoming convertView is returned as
        // it is.
        switch(item.type) {
        case 1:
        case 3:
            // A viewMode of 0 selects the compact row; any other value selects the detail row.
            if(item.viewMode == 0) {
                // The instanceof check is needed because the list mixes three row layouts and a
                // recycled view may carry a different holder type; a mismatched tag causes a fresh
                // inflate.
                if (convertView != null && convertView.getTag() != null && convertView.getTag() instanceof CouponViewHolder) {
                    couponViewHolder = (CouponViewHolder) convertView.getTag();
                } else {
                    couponViewHolder = new CouponViewHolder(activity);
                    convertView = inflater.inflate(R.layout.coupon_entry, null);
                    couponViewHolder.icon = (ImageView)convertView.findViewById(R.id.coupon_icon);
                    couponViewHolder.title = (TextView)convertView.findViewById(R.id.coupon_type_text);
                    couponViewHolder.subtitle = (TextView)convertView.findViewById(R.id.coupon_rule_text);
                    couponViewHolder.amount = (TextView)convertView.findViewById(R.id.coupon_value);
                    couponViewHolder.validity = (TextView)convertView.findViewById(R.id.coupon_range_text);
                    // Storing the holder as the tag lets later binds skip the findViewById
                    // lookups.
                    convertView.setTag(couponViewHolder);
                }
                
                couponViewHolder.title.setText(item.title);
                // With no rule the subtitle is cleared, so a recycled row keeps no previous text.
                if(item.rule != null)
                    couponViewHolder.subtitle.setText(item.rule.getText());
                else
                    couponViewHolder.subtitle.setText("");
                
                // Without a discount the amount view is hidden, so setting VISIBLE in this branch
                // undoes a hide left behind by a recycled row.
                if(item.discount != null) {
                    couponViewHolder.amount.setVisibility(View.VISIBLE);
                    // The discount's value is the only argument that coupon_value_fmt receives.
                    couponViewHolder.amount.setText(String.format(activity.getResources().getString(R.string.coupon_value_fmt), item.discount.value));
                } else {
                    couponViewHolder.amount.setVisibility(View.GONE);
                }
                
                // Every dash in startDate and endDate becomes a dot, and the two dates are joined
                // by one dash after the prefix; for example "a-b" and "c-d" give prefix +
                // "a.b-c.d".
                if(item.hasValidity) {
                    couponViewHolder.validity.setText(context.getResources().getString(R.string.coupon_range_text_prefix) + 
                            item.startDate.replace("-", ".") + "-" + item.endDate.replace("-", "."));
                } else {
                    // With no validity window, the prefix is followed by the fixed typical-range
                    // string instead of dates.
                    couponViewHolder.validity.setText(context.getResources().getString(R.string.coupon_range_text_prefix) + 
                            context.getResources().getString(R.string.coupon_range_text_typical));
                }
                
                // Inside this case the type is 1 or 3, so one of the two icons is always set.
                if(item.type == 1)
                    couponViewHolder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_cash));
                else if(item.type == 3)
                    couponViewHolder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_coupon));
                
                break;
            } else {
                // Type 2 detail rows also use CouponDetailViewHolder, so a recycled row of either
                // kind can be reused here.
                if (convertView != null && convertView.getTag() != null && convertView.getTag() instanceof CouponDetailViewHolder) {
                    couponDetailViewHolder = (CouponDetailViewHolder) convertView.getTag();
                } else {
                    couponDetailViewHolder = new CouponDetailViewHolder(activity);
                    convertView = inflater.inflate(R.layout.coupon_detail_entry, null);
                    couponDetailViewHolder.icon = (ImageView)convertView.findViewById(R.id.coupon_icon);
                    couponDetailViewHolder.title = (TextView)convertView.findViewById(R.id.coupon_type_text);
                    couponDetailViewHolder.subtitle = (TextView)convertView.findViewById(R.id.coupon_rule_text);
                    couponDetailViewHolder.amount = (TextView)convertView.findViewById(R.id.coupon_value);
                    couponDetailViewHolder.description = (TextView)convertView.findViewById(R.id.coupon_des);
                    couponDetailViewHolder.firstButton = (TextView)convertView.findViewById(R.id.coupon_primary_button);
                    couponDetailViewHolder.secondButton = (TextView)convertView.findViewById(R.id.coupon_secondary_button);
                    couponDetailViewHolder.extraInfo = (TextView)convertView.findViewById(R.id.coupon_value_optional);
                    convertView.setTag(couponDetailViewHolder);
                }
                
                couponDetailViewHolder.title.setText(item.title);
                
                if(item.type == 1)
                    couponDetailViewHolder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_cash));
                else if(item.type == 3)
                    couponDetailViewHolder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_coupon));
                
                // The holder may come from an order detail row, which hid the subtitle.
                couponDetailViewHolder.subtitle.setVisibility(View.VISIBLE);
                if(item.rule != null)
                    couponDetailViewHolder.subtitle.setText(item.rule.getText());
                else
                    couponDetailViewHolder.subtitle.setText("");
                // coupon_value_fmt2 receives count and then total, in that order.
                couponDetailViewHolder.amount.setText(String.format(activity.getResources().getString(R.string.coupon_value_fmt2), item.count, item.total));
                // An empty or null description clears the old text on a recycled row.
                if(item.description != null && !item.description.equals(""))
                    couponDetailViewHolder.description.setText(item.description);
                else
                    couponDetailViewHolder.description.setText("");
                // extraInfo shows the same discount line as the compact row. It has to be made
                // visible here because type 2 detail rows hide it.
                if(item.discount != null) {
                    couponDetailViewHolder.extraInfo.setVisibility(View.VISIBLE);
                    couponDetailViewHolder.extraInfo.setText(String.format(activity.getResources().getString(R.string.coupon_value_fmt), item.discount.value));
                } else {
                    couponDetailViewHolder.extraInfo.setVisibility(View.GONE);
                }
                // New listeners are attached on every bind, so a recycled row's buttons act on the
                // current item rather than the one it showed before.
                couponDetailViewHolder.firstButton.setOnClickListener(new CouponPrimaryListener(this, item));
                couponDetailViewHolder.secondButton.setOnClickListener(new CouponSecondaryListener(this, item));
            }
            break;
        case 2:
            // The compact order row shows only the icon, the title and the validity text.
            if(item.viewMode == 0) {
                if (convertView != null && convertView.getTag() != null && convertView.getTag() instanceof OrderPromotionViewHolder) {
                    promotionViewHolder = (OrderPromotionViewHolder) convertView.getTag();
                } else {
                    promotionViewHolder = new OrderPromotionViewHolder(activity);
                    convertView = inflater.inflate(R.layout.order_entry, null);
                    promotionViewHolder.icon = (ImageView)convertView.findViewById(R.id.coupon_icon);
                    promotionViewHolder.title = (TextView)convertView.findViewById(R.id.coupon_type_text);
                    promotionViewHolder.detail = (TextView)convertView.findViewById(R.id.coupon_range_text);
                    convertView.setTag(promotionViewHolder);
                }
                
                promotionViewHolder.title.setText(item.title);
                // Type 2 uses the order promotion icon in both the compact and the detail form.
                promotionViewHolder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_orderpromotion));
                if(item.hasValidity) {
                    promotionViewHolder.detail.setText(context.getResources().getString(R.string.coupon_range_text_prefix) + 
                            item.startDate.replace("-", ".") + "-" + item.endDate.replace("-", "."));
                } else {
                    promotionViewHolder.detail.setText(context.getResources().getString(R.string.coupon_range_text_prefix) + 
                            context.getResources().getString(R.string.coupon_range_text_typical));
                }
            } else {
                if (convertView != null && convertView.getTag() != null && convertView.getTag() instanceof CouponDetailViewHolder) {
                    couponDetailViewHolder = (CouponDetailViewHolder) convertView.getTag();
                } else {
                    couponDetailViewHolder = new CouponDetailViewHolder(activity);
                    convertView = inflater.inflate(R.layout.coupon_detail_entry, null);
                    couponDetailViewHolder.icon = (ImageView)convertView.findViewById(R.id.coupon_icon);
                    couponDetailViewHolder.title = (TextView)convertView.findViewById(R.id.coupon_type_text);
                    couponDetailViewHolder.subtitle = (TextView)convertView.findViewById(R.id.coupon_rule_text);
                    couponDetailViewHolder.amount = (TextView)convertView.findViewById(R.id.coupon_value);
                    couponDetailViewHolder.description = (TextView)convertView.findViewById(R.id.coupon_des);
                    couponDetailViewHolder.firstButton = (TextView)convertView.findViewById(R.id.coupon_primary_button);
                    couponDetailViewHolder.secondButton = (TextView)convertView.findViewById(R.id.coupon_secondary_button);
                    couponDetailViewHolder.extraInfo = (TextView)convertView.findViewById(R.id.coupon_value_optional);
                    convertView.setTag(couponDetailViewHolder);
                }
                
                // Hiding both views first undoes any visibility that a recycled coupon detail row
                // left behind.
                couponDetailViewHolder.extraInfo.setVisibility(View.GONE);
                couponDetailViewHolder.subtitle.setVisibility(View.GONE);
                couponDetailViewHolder.title.setText(item.title);
                couponDetailViewHolder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_orderpromotion));
                
                // The rule text goes into the subtitle that was hidden above, so it does not
                // appear in this row.
                if(item.rule != null)
                    couponDetailViewHolder.subtitle.setText(item.rule.getText());
                couponDetailViewHolder.amount.setText(String.format(activity.getResources().getString(R.string.coupon_value_fmt2), item.count, item.total));
                if(item.description != null && !item.description.equals(""))
                    couponDetailViewHolder.description.setText(item.description);
                else
                    couponDetailViewHolder.description.setText("");
                // Uses the order promotion listener classes instead of the coupon ones.
                couponDetailViewHolder.firstButton.setOnClickListener(new OrderPromotionPrimaryListener(this, item));
                couponDetailViewHolder.secondButton.setOnClickListener(new OrderPromotionSecondaryListener(this, item));
            }
            break;
        }
        
        // The returned row is either the recycled convertView or a freshly inflated view that
        // carries its holder as its tag.
        return convertView;
    }
}
