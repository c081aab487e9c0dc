/*
 * Lets the user drag a view vertically together with the activity's top bar, and collapses the top
 * and bottom bars when the view is tapped without a drag. It shares the last raw Y, the dragging
 * flag and the moved flag on HtmlModeActivity with the other HTML-mode touch listeners.
 * HtmlFocusTouchListener brings the bars back.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client3503308.HtmlModeActivity;

final class HtmlToolbarTouchListener implements View.OnTouchListener {
  private HtmlModeSetup setup;

  HtmlToolbarTouchListener(HtmlModeSetup setup) {
    this.setup = setup;
  }

  @Override
  public final boolean onTouch(View view, MotionEvent event) {
    int y;
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        HtmlModeActivity.setLastY(this.setup.loader.activity, (int)event.getRawY());
        HtmlModeActivity.setMoved(this.setup.loader.activity, false);
        HtmlModeActivity.setDragging(this.setup.loader.activity, true);

        break;
      case MotionEvent.ACTION_MOVE:
        // Uses the same 5-pixel threshold as the bottom-bar drag. lastY changes only when the view
        // moves, so small steps accumulate.
        y = (int)event.getRawY() - HtmlModeActivity.getLastY(this.setup.loader.activity);
        int barLeft = HtmlModeActivity.getTopBar(this.setup.loader.activity).getLeft();
        int left = view.getLeft();
        int top = view.getTop() + y;
        int barRight = HtmlModeActivity.getTopBar(this.setup.loader.activity).getRight();
        int right = view.getRight();
        int bottom = view.getBottom() + y;
        if (HtmlModeActivity.isDragging(this.setup.loader.activity)) {
          if (Math.abs(top - view.getTop()) > 5 || Math.abs(bottom - view.getBottom()) > 5) {
            // Clamps to the parent's top while keeping the view's height.
            if (top < 0) {
              top = 0;
              bottom = 0 + view.getHeight();
            }
            // Clamps to the bottom limit: with a limit of 1000 and a height of 80, a bottom of
            // 1030 becomes 1000 and the top becomes 920.
            if (bottom > HtmlModeActivity.getBottomLimit(this.setup.loader.activity)) {
              bottom = HtmlModeActivity.getBottomLimit(this.setup.loader.activity);
              top = bottom - view.getHeight();
            }
            view.layout(left, top, right, bottom);
            // The top bar is given the view's new top and bottom, so it follows the view's
            // vertical extent rather than its own height.
            HtmlModeActivity.getTopBar(this.setup.loader.activity).layout(barLeft, top, barRight, bottom);
            HtmlModeActivity.setLastY(this.setup.loader.activity, (int)event.getRawY());
            HtmlModeActivity.setMoved(this.setup.loader.activity, true);
          }
        }
        break;
      case MotionEvent.ACTION_UP:
        // show collapsed bar.
        if (!HtmlModeActivity.isMoved(this.setup.loader.activity) &&
            HtmlModeActivity.getCollapsedBar(this.setup.loader.activity).getVisibility() != View.VISIBLE) {
          // Reached only by a tap with no applied move while the collapsed bar is hidden, so a
          // repeat tap leaves the bars unchanged.
          HtmlModeActivity.getCollapsedBar(this.setup.loader.activity).setVisibility(View.VISIBLE);
          HtmlModeActivity.getTopBar(this.setup.loader.activity).setVisibility(View.GONE);
          HtmlModeActivity.getBottomBar(this.setup.loader.activity).setVisibility(View.GONE);
        }
        // Unlike the bottom-bar drag, dragging is cleared on every release, whether or not the
        // view moved.
        HtmlModeActivity.setDragging(this.setup.loader.activity, false);

        break;
    }
    // Returns false so the touch still reaches the view.
    return false;
  }
}
