/*
 * TouchCallback that reports each touch to the activity. When the search box is empty after
 * trimming, it shrinks the box to wrap content, makes it unfocusable, marks input inactive and
 * hides the keyboard. Unlike the two View touch listeners, it leaves the popup alone and returns
 * nothing, so it cannot consume the event.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import cn.zhui.client3503308.view.WeShopShopHomeView;

public final class TouchEventResetHandler
  implements TouchCallback
{
  private WeShopShopHomeView view;

  public TouchEventResetHandler(WeShopShopHomeView view)
  {
    this.view = view;
  }

  @Override
  public final void onTouch(MotionEvent event)
  {
    WeShopShopHomeView.getActivity(this.view).onScreenTouched();
    if ("".equals(WeShopShopHomeView.getSearchInput(this.view).getText().toString().trim()))
    {
      RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)WeShopShopHomeView.getSearchInput(this.view).getLayoutParams();
      params.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
      WeShopShopHomeView.getSearchInput(this.view).setLayoutParams(params);
      WeShopShopHomeView.getSearchInput(this.view).setFocusable(false);
      WeShopShopHomeView.setInputActive(this.view, false);
      ((InputMethodManager)WeShopShopHomeView.getActivity(this.view).getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(WeShopShopHomeView.getSearchInput(this.view).getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
  }
}
