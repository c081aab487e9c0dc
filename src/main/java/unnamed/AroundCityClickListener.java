/*
 * Handles a tap in the city popup by selecting the tapped city and closing the popup. It then
 * resets the shop list to page 1 for that city and starts a background load.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.zhui.client3503308.view.WeShopAroundView;

public final class AroundCityClickListener
  implements AdapterView.OnItemClickListener
{
  private WeShopAroundView view;

  public AroundCityClickListener(WeShopAroundView weShopAroundView)
  {
    this.view = weShopAroundView;
  }

  @Override
  public final void onItemClick(AdapterView adapterView, View itemView, int position, long id)
  {
    WeShopAroundView.setSelectedCity(this.view, (City)WeShopAroundView.getCities(this.view).get(position));
    WeShopAroundView.getCityPopup().dismiss();
    WeShopAroundView.setPageIndex(this.view, 1);
    // The list must be empty before the load starts, because the load task keeps a page only when
    // the list holds (page - 1) * 10 shops, which is 0 for page 1.
    WeShopAroundView.getShops(this.view).clear();
    WeShopAroundView.getCityLabel(this.view).setText(WeShopAroundView.getSelectedCity(this.view).name);
    Thread loadThread = new Thread(WeShopAroundView.getLoadTask(this.view));
    loadThread.start();
  }
}
