/*
 * Watches the search box and reloads the unfiltered shop list whenever its text becomes empty. It
 * resets the keyword, sends paging back to 1, clears the list and starts a background load.
 * Non-empty edits change nothing.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import cn.zhui.client3503308.view.WeShopAroundView;

public final class AroundSearchTextWatcher
  implements TextWatcher
{
  private WeShopAroundView view;

  public AroundSearchTextWatcher(WeShopAroundView weShopAroundView)
  {
    this.view = weShopAroundView;
  }

  @Override
  public final void afterTextChanged(Editable editable)
  {
  }

  @Override
  public final void beforeTextChanged(CharSequence text, int start, int count, int after)
  {
  }

  @Override
  public final void onTextChanged(CharSequence text, int start, int before, int count)
  {
    // clearing the search box reloads the unfiltered list
    if (text.length() <= 0)
    {
      WeShopAroundView.setKeyword(this.view, "");
      WeShopAroundView.setPageIndex(this.view, 1);
      WeShopAroundView.getShops(this.view).clear();
      // Each edit that leaves the box empty starts another load thread.
      Thread loadThread = new Thread(WeShopAroundView.getLoadTask(this.view));
      loadThread.start();
    }
  }
}
