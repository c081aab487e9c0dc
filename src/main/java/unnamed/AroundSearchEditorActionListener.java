/*
 * Runs a shop search when the keyboard's search, next, go or done key is pressed. It hides the
 * keyboard and puts back the hint and icon if the box is empty. It then stores the text as the
 * keyword and, for a non-empty keyword, restarts the list at page 1 on a background thread.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import cn.zhui.client3503308.R;
import cn.zhui.client3503308.view.WeShopAroundView;

public final class AroundSearchEditorActionListener
  implements TextView.OnEditorActionListener
{
  private WeShopAroundView view;

  public AroundSearchEditorActionListener(WeShopAroundView weShopAroundView)
  {
    this.view = weShopAroundView;
  }

  @Override
  public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent)
  {
    // Search, next, go and done all submit; any other key returns false so it is handled normally.
    if ((actionId == EditorInfo.IME_ACTION_SEARCH) || (actionId == EditorInfo.IME_ACTION_NEXT) || (actionId == EditorInfo.IME_ACTION_GO) || (actionId == EditorInfo.IME_ACTION_DONE))
    {
      // The keyboard is hidden only when the input manager reports it active; the keyword is
      // stored either way.
      if (this.view.inputManager.isActive())
      {
        this.view.inputManager.hideSoftInputFromWindow(textView.getApplicationWindowToken(), 0);
        if (WeShopAroundView.getSearchInput(this.view).getText().toString().equals(""))
        {
          WeShopAroundView.getSearchInput(this.view).setHint(R.string.around_search_hint);
          WeShopAroundView.getSearchIcon(this.view).setVisibility(View.VISIBLE);
        }
        WeShopAroundView.getSearchInput(this.view).setCursorVisible(false);
      }
      WeShopAroundView.setKeyword(this.view, WeShopAroundView.getSearchInput(this.view).getText().toString());
      // An empty keyword is stored as "" but starts no load and keeps the current list.
      if (!WeShopAroundView.getKeyword(this.view).equals(""))
      {
        WeShopAroundView.setPageIndex(this.view, 1);
        // Clearing before the load matters, because the load keeps page 1 only when the list is
        // empty.
        WeShopAroundView.getShops(this.view).clear();
        Thread loadThread = new Thread(WeShopAroundView.getLoadTask(this.view));
        loadThread.start();
      }
      return true;
    }
    return false;
  }
}
