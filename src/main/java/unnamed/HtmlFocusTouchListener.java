/*
 * Restores the top and bottom bars on any touch of a view when the page is set to auto-hide and
 * the bars are collapsed. It also gives the touched view focus on press and release. It is the
 * counterpart of HtmlToolbarTouchListener, which collapses the bars.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client3503308.HtmlModeActivity;

final class HtmlFocusTouchListener implements View.OnTouchListener {
  private HtmlModeSetup setup;

  HtmlFocusTouchListener(HtmlModeSetup setup) {
    this.setup = setup;
  }

  @Override
  public final boolean onTouch(View view, MotionEvent event) {
    // Runs for every touch action, not just presses, and both conditions must hold.
    if (this.setup.loader.activity.pageInfo.autoHide &&
	HtmlModeActivity.getCollapsedBar(this.setup.loader.activity).getVisibility() == View.VISIBLE) {
      HtmlModeActivity.getCollapsedBar(this.setup.loader.activity).setVisibility(View.GONE);
      HtmlModeActivity.getTopBar(this.setup.loader.activity).setVisibility(View.VISIBLE);
      HtmlModeActivity.getBottomBar(this.setup.loader.activity).setVisibility(View.VISIBLE);
    }

    switch (event.getAction()) {
    case MotionEvent.ACTION_DOWN:
    case MotionEvent.ACTION_UP:
      // Focus is requested only when the view lacks it.
      if (!view.hasFocus()) {
        view.requestFocus();
      }
      break;
    }

    // Returns false so the view still processes the touch.
    return false;
  }
}
