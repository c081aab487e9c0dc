/*
 * Turns the around view's shop items into list rows showing a logo, name, opening hours, address
 * and discount badge. The adapter shares the shop list passed in, so shops added to that list
 * appear after notifyDataSetChanged. bindView reuses a recycled row when its tag holds a shop
 * holder; otherwise it inflates a row and caches its five views in a new holder. Empty text fields
 * are still written, so a recycled row does not keep another shop's text.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.zhui.client3503308.BaseActivity;
import cn.zhui.client3503308.R;
import cn.zhui.client3503308.component.RoundImageView;
import cn.zhui.client3503308.view.WeShopAroundView;

import java.util.ArrayList;

public final class AroundShopAdapter extends BaseOrderAdapter {
  private WeShopAroundView  aroundView;
  /**
   * Holds the constructor's list itself, the same object the base adapter receives.
   */
  private ArrayList aroundShops = new ArrayList();
  private BaseActivity activity;
  private LayoutInflater inflater;

  @Override
  public final Object getItem(int position)
  {
    return this.aroundShops.get(position);
  }

  AroundShopAdapter(WeShopAroundView weShopAroundView, BaseActivity baseActivity, ListConfig listConfig, ArrayList shops, ListView listView)
  {
	  super(baseActivity, listConfig, shops);
    this.aroundView = weShopAroundView;
    this.activity = baseActivity;
    this.aroundShops = shops;
    this.inflater = ((LayoutInflater)baseActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
  }

  @Override
  public final int getCount()
  {
    return this.aroundShops.size();
  }

  @Override
  public final long getItemId(int position)
  {
    return position;
  }

  @Override
  protected final View bindView(int position, View convertView, ViewGroup parent)
  {
    AroundShopViewHolder holder;
    if ((convertView != null) && (convertView.getTag() != null) && (convertView.getTag() instanceof AroundShopViewHolder))
    {
      holder = (AroundShopViewHolder)convertView.getTag();
    }
    else
    {
      // Inflating with no parent gives the row default layout parameters rather than ones taken
      // from the list.
      convertView = this.inflater.inflate(R.layout.around_shop_row, null);
      holder = new AroundShopViewHolder(this.aroundView);
      // These lookups run only for a freshly inflated row; recycled rows reuse the holder's
      // references.
      holder.avatar = ((RoundImageView)convertView.findViewById(R.id.around_row_logo));
      holder.discountView = ((TextView)convertView.findViewById(R.id.around_row_discount));
      holder.nameView = ((TextView)convertView.findViewById(R.id.around_row_name));
      holder.hoursView = ((TextView)convertView.findViewById(R.id.around_row_hours));
      holder.addressView = ((TextView)convertView.findViewById(R.id.around_row_address));
      convertView.setTag(holder);
    }
    ShopItem shopItem = (ShopItem)this.aroundShops.get(position);
    // A null item skips all binding, so a recycled row keeps the previous shop's content.
    // Otherwise the logo is loaded at 70 by 70 from the item's url, or the activity's default
    // image is used when the url is empty.
    if (shopItem != null)
    {
      // Empty fields clear the recycled row's old text or image; the hours line always gets text.
      if (!shopItem.imageUrl.equals(""))
        this.activity.imageLoader.loadImage(this.activity, shopItem.imageUrl, holder.avatar, 70, 70, "", 0);
      else
        this.activity.imageLoader.loadImage(this.activity, "", holder.avatar, this.activity.defaultImage, 70, 70, "", 0);
      if (!shopItem.name.equals(""))
        holder.nameView.setText(shopItem.name);
      else
        holder.nameView.setText("");
      if (!shopItem.openHours.equals(""))
        holder.hoursView.setText("营业时间: " + shopItem.openHours);
      else
        holder.hoursView.setText("营业时间: 暂无");
      if (!shopItem.address.equals(""))
        holder.addressView.setText(shopItem.address);
      else
        holder.addressView.setText("");
      // Only discount type 1 shows the badge; others hide it yet keep its space.
      switch (shopItem.discountType)
      {
      case 1:
        holder.discountView.setText("折");
        holder.discountView.setVisibility(View.VISIBLE);
        holder.discountView.setBackgroundColor(this.aroundView.getResources().getColor(R.color.around_discount));
        break;
      default:
        holder.discountView.setVisibility(View.INVISIBLE);
        break;
      }
    }
    return convertView;
  }
}
