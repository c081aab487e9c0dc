/*
 * Touch listener that reports each touch to the activity and closes the view's popup. When the
 * search box holds nothing but whitespace, it also shrinks the box to wrap its text, makes it
 * unfocusable, marks input inactive and hides the keyboard.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import cn.zhui.client3503308.view.WeShopShopHomeView;

public final class SearchTouchResetListener
  implements View.OnTouchListener
{
  private WeShopShopHomeView view;

  public SearchTouchResetListener(WeShopShopHomeView view)
  {
    this.view = view;
  }

  @Override
  public final boolean onTouch(View v, MotionEvent event)
  {
    WeShopShopHomeView.getActivity(this.view).onScreenTouched();
    WeShopShopHomeView.getPopupHolder(this.view).hidePopup();
    // an empty search box shrinks back and the keyboard is hidden
    if ("".equals(WeShopShopHomeView.getSearchInput(this.view).getText().toString().trim()))
    {
      // The trim makes a box of spaces count as empty, e.g. "  " is reset but " a" keeps its width
      // and focus.
      RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)WeShopShopHomeView.getSearchInput(this.view).getLayoutParams();
      params.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
      WeShopShopHomeView.getSearchInput(this.view).setLayoutParams(params);
      WeShopShopHomeView.getSearchInput(this.view).setFocusable(false);
      WeShopShopHomeView.setInputActive(this.view, false);
      ((InputMethodManager)WeShopShopHomeView.getActivity(this.view).getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(WeShopShopHomeView.getSearchInput(this.view).getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
    // Returning false leaves the touch unconsumed, so the touched view still handles it.
    return false;
  }
}
