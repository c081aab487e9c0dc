/*
 * Handles the keyboard's search action on the shop home search box. It records a pending search,
 * hides the soft keyboard, resets the category, and starts a search with the typed keywords. It
 * then empties the box, shrinks it and makes it unfocusable.
 */
package unnamed;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3503308.view.WeShopShopHomeView;

public final class SearchEditorActionListener
  implements TextView.OnEditorActionListener
{
  private WeShopShopHomeView view;

  public SearchEditorActionListener(WeShopShopHomeView view)
  {
    this.view = view;
  }

  @Override
  public final boolean onEditorAction(TextView textView, int actionId, KeyEvent event)
  {
    if (actionId == EditorInfo.IME_ACTION_SEARCH)
    {
      WeShopShopHomeView.setSearchPending(this.view, true);
      WeShopShopHomeView.setInputActive(this.view, false);
      ((InputMethodManager)WeShopShopHomeView.getActivity(this.view).getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(WeShopShopHomeView.getActivity(this.view).getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
      // Resetting the category to 0 here means the search call below sends category 0 rather than
      // any earlier selection.
      WeShopShopHomeView.setCategoryId(this.view, 0);
      if (!WeShopShopHomeView.getSearchInput(this.view).getText().equals(""))
        WeShopShopHomeView.setKeywords(this.view, WeShopShopHomeView.getSearchInput(this.view).getText().toString());
      else
        WeShopShopHomeView.setKeywords(this.view, "");
      this.view.search(WeShopShopHomeView.getCategoryId(this.view), "", WeShopShopHomeView.getKeywords(this.view));
      // The stored keywords are cleared once they have been passed to search, so the view keeps no
      // leftover keywords after this action.
      WeShopShopHomeView.setKeywords(this.view, "");
      RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)WeShopShopHomeView.getSearchInput(this.view).getLayoutParams();
      // The emptied box shrinks back to its text width.
      params.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
      WeShopShopHomeView.getSearchInput(this.view).setText("");
      WeShopShopHomeView.getSearchInput(this.view).setLayoutParams(params);
      // Dropping focusability ends editing, as the touch listeners also do when the box is empty.
      WeShopShopHomeView.getSearchInput(this.view).setFocusable(false);
    }
    // Returning false leaves the action unconsumed, so default editor handling still runs for
    // search and for every other action id.
    return false;
  }
}
