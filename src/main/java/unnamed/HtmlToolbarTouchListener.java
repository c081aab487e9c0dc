package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client3503308.HtmlModeActivity;

/**
 * Drags the view vertically together with the top bar. A tap with no drag collapses both bars into
 * the collapsed bar.
 */
final class HtmlToolbarTouchListener implements View.OnTouchListener {
  private HtmlModeSetup outer;

  HtmlToolbarTouchListener(HtmlModeSetup setup) {
    this.outer = setup;
  }

  @Override
  public final boolean onTouch(View view, MotionEvent event) {
    int y;
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        HtmlModeActivity.setLastY(this.outer.holder.activity, (int)event.getRawY());
        HtmlModeActivity.setMoved(this.outer.holder.activity, false);
        HtmlModeActivity.setDragging(this.outer.holder.activity, true);

        break;
      case MotionEvent.ACTION_MOVE:
        y = (int)event.getRawY() - HtmlModeActivity.getLastY(this.outer.holder.activity);
        int left = HtmlModeActivity.getTopBar(this.outer.holder.activity).getLeft();
        // The variable names are shuffled: top and left2 hold this view's left and right edges,
        // right and right2 hold the new top and bottom, and left and bottom hold the top bar's
        // left and right edges.
        int top = view.getLeft();
        int right = view.getTop() + y;
        int bottom = HtmlModeActivity.getTopBar(this.outer.holder.activity).getRight();
        int left2 = view.getRight();
        int right2 = view.getBottom() + y;
        if (HtmlModeActivity.isDragging(this.outer.holder.activity)) {
          // Movements of 5 pixels or less are ignored, so a tap still counts as a tap.
          if (Math.abs(right - view.getTop()) > 5 || Math.abs(right2 - view.getBottom()) > 5) {
            if (right < 0) {
              right = 0;
              right2 = 0 + view.getHeight();
            }
            if (right2 > HtmlModeActivity.getBottomLimit(this.outer.holder.activity)) {
              right2 = HtmlModeActivity.getBottomLimit(this.outer.holder.activity);
              right = right2 - view.getHeight();
            }
            view.layout(top, right, left2, right2);
            HtmlModeActivity.getTopBar(this.outer.holder.activity).layout(left, right, bottom, right2);
            HtmlModeActivity.setLastY(this.outer.holder.activity, (int)event.getRawY());
            HtmlModeActivity.setMoved(this.outer.holder.activity, true);
          }
        }
        break;
      case MotionEvent.ACTION_UP:
        // show collapsed bar.
        if (!HtmlModeActivity.isMoved(this.outer.holder.activity) &&
            HtmlModeActivity.getCollapsedBar(this.outer.holder.activity).getVisibility() != View.VISIBLE) {
          HtmlModeActivity.getCollapsedBar(this.outer.holder.activity).setVisibility(View.VISIBLE);
          HtmlModeActivity.getTopBar(this.outer.holder.activity).setVisibility(View.GONE);
          HtmlModeActivity.getBottomBar(this.outer.holder.activity).setVisibility(View.GONE);
        }
        HtmlModeActivity.setDragging(this.outer.holder.activity, false);

        break;
    }
    return false;
  }
}
