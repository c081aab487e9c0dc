/*
 * Supplies city rows for a list, each row showing one city's name taken by position from the list
 * given to the constructor. getView reuses a recycled row when its tag holds a city holder;
 * otherwise it inflates a new row and tags it, so the name lookup happens once per row.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.zhui.client3503308.BaseActivity;
import cn.zhui.client3503308.R;
import cn.zhui.client3503308.view.WeShopAroundView;

import java.util.ArrayList;

public final class AroundCityAdapter extends BaseAdapter
{
  private WeShopAroundView view;
  /**
   * Replaced by the constructor's list, which the adapter reads directly without copying it, so
   * changes made to that list elsewhere appear on the next redraw.
   */
  private ArrayList cities = new ArrayList();
  private LayoutInflater inflater;

  @Override
  public final Object getItem(int position)
  {
    return this.cities.get(position);
  }

  public AroundCityAdapter(WeShopAroundView weShopAroundView, BaseActivity baseActivity, ArrayList cities)
  {
    this.view = weShopAroundView;
    this.cities = cities;
    this.inflater = ((LayoutInflater)baseActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
  }

  @Override
  public final int getCount()
  {
    return this.cities.size();
  }

  @Override
  public final long getItemId(int position)
  {
    return position;
  }

  @Override
  public final View getView(int position, View convertView, ViewGroup parent)
  {
    AroundCityViewHolder holder;
    // A row is reused when its tag is a city holder.
    if ((convertView != null) && (convertView.getTag() != null) && (convertView.getTag() instanceof AroundCityViewHolder))
    {
      holder = (AroundCityViewHolder)convertView.getTag();
    }
    else
    {
      convertView = this.inflater.inflate(R.layout.around_city_row, null);
      holder = new AroundCityViewHolder(this.view);
      holder.nameView = ((TextView)convertView.findViewById(R.id.around_city_name));
      convertView.setTag(holder);
    }
    // A null entry skips setText, so a recycled row keeps the name it showed before.
    City city = (City)this.cities.get(position);
    if (city != null)
      holder.nameView.setText(city.name);
    return convertView;
  }
}
