/*
 * Opens a shop's detail when its row is tapped. It builds an action item of type 281 and runs a
 * detail task for the id of the shop at the tapped position in the view's shop list.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.zhui.client3503308.view.WeShopAroundView;

public final class AroundShopItemClickListener
  implements AdapterView.OnItemClickListener
{
  private WeShopAroundView view;

  public AroundShopItemClickListener(WeShopAroundView weShopAroundView)
  {
    this.view = weShopAroundView;
  }

  @Override
  public final void onItemClick(AdapterView adapterView, View itemView, int position, long id)
  {
    ActionItem actionItem = new ActionItem();
    actionItem.type = 281;
    new AroundShopDetailTask(WeShopAroundView.getBaseActivity(this.view), actionItem, 1, ((ShopItem)WeShopAroundView.getShops(this.view).get(position)).id, null, null, null).execute();
  }
}
