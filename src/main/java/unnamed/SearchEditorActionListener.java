package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3503308.view.WeShopShopHomeView;

/**
 * Starts a search from the keyboard's search key, then collapses and clears the search box.
 */
public final class SearchEditorActionListener
  implements TextView.OnEditorActionListener
{
  private WeShopShopHomeView view;

  public SearchEditorActionListener(WeShopShopHomeView paramWeShopShopHomeView)
  {
    this.view = paramWeShopShopHomeView;
  }

  @Override
  public final boolean onEditorAction(TextView paramTextView, int paramInt, KeyEvent paramKeyEvent)
  {
    // 3 is the keyboard's search action
    if (paramInt == 3)
    {
      // Set before the search starts; the success task clears it once results replace the list.
      WeShopShopHomeView.setSearchPending(this.view, true);
      WeShopShopHomeView.setInputActive(this.view, false);
      ((InputMethodManager)WeShopShopHomeView.getActivity(this.view).getSystemService("input_method")).hideSoftInputFromWindow(WeShopShopHomeView.getActivity(this.view).getCurrentFocus().getWindowToken(), 2);
      // A keyboard search always clears the category so only the keywords filter.
      WeShopShopHomeView.setCategoryId(this.view, 0);
      if (!WeShopShopHomeView.getSearchInput(this.view).getText().equals(""))
        WeShopShopHomeView.setKeywords(this.view, WeShopShopHomeView.getSearchInput(this.view).getText().toString());
      else
        WeShopShopHomeView.setKeywords(this.view, "");
      // Keywords are read here, then reset to empty so a later search does not reuse them.
      this.view.search(WeShopShopHomeView.getCategoryId(this.view), "", WeShopShopHomeView.getKeywords(this.view));
      WeShopShopHomeView.setKeywords(this.view, "");
      RelativeLayout.LayoutParams localLayoutParams = (RelativeLayout.LayoutParams)WeShopShopHomeView.getSearchInput(this.view).getLayoutParams();
      // -2 is wrap-content, so the emptied box shrinks back to its text width.
      localLayoutParams.width = -2;
      WeShopShopHomeView.getSearchInput(this.view).setText("");
      WeShopShopHomeView.getSearchInput(this.view).setLayoutParams(localLayoutParams);
      WeShopShopHomeView.getSearchInput(this.view).setFocusable(false);
    }
    // Returning false leaves the default editor action handling in place.
    return false;
  }
}
