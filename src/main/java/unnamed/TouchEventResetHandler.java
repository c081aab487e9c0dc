package unnamed;

import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import cn.zhui.client3503308.view.WeShopShopHomeView;

/**
 * Touch callback variant; unlike the listeners it hides only the activity popups, not the popup
 * holder.
 */
public final class TouchEventResetHandler
  implements TouchCallback
{
  private WeShopShopHomeView view;

  public TouchEventResetHandler(WeShopShopHomeView paramWeShopShopHomeView)
  {
    this.view = paramWeShopShopHomeView;
  }

  @Override
  public final void onTouch(MotionEvent paramMotionEvent)
  {
    WeShopShopHomeView.getActivity(this.view).onScreenTouched();
    // Whitespace-only text counts as empty and collapses the box to wrap-content.
    if ("".equals(WeShopShopHomeView.getSearchInput(this.view).getText().toString().trim()))
    {
      RelativeLayout.LayoutParams localLayoutParams = (RelativeLayout.LayoutParams)WeShopShopHomeView.getSearchInput(this.view).getLayoutParams();
      localLayoutParams.width = -2;
      WeShopShopHomeView.getSearchInput(this.view).setLayoutParams(localLayoutParams);
      WeShopShopHomeView.getSearchInput(this.view).setFocusable(false);
      WeShopShopHomeView.setInputActive(this.view, false);
      ((InputMethodManager)WeShopShopHomeView.getActivity(this.view).getSystemService("input_method")).hideSoftInputFromWindow(WeShopShopHomeView.getSearchInput(this.view).getWindowToken(), 2);
    }
  }
}
