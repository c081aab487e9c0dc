/*
 * TimerTask that toggles the soft keyboard through the activity's input method manager when the
 * timer fires; toggling shows a hidden keyboard but hides one already shown.
 */
package unnamed;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import cn.zhui.client3503308.view.WeShopShopHomeView;

import java.util.TimerTask;

public final class ShowSoftInputTask extends TimerTask
{
  private WeShopShopHomeView view;

  public ShowSoftInputTask(WeShopShopHomeView view)
  {
    this.view = view;
  }

  @Override
  public final void run()
  {
    ((InputMethodManager)WeShopShopHomeView.getActivity(this.view).getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
  }
}
