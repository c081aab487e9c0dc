package unnamed;

import android.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client3503308.HtmlModeActivity;

/**
 * Drags the view vertically and keeps the bottom bar at the same height. A tap with no drag goes
 * back in the web view, or asks whether to exit when there is no history.
 */
final class HtmlDragTouchListener implements View.OnTouchListener {
  final HtmlModeSetup outer;

  HtmlDragTouchListener(HtmlModeSetup setup) {
    this.outer = setup;
  }

  @Override
  public final boolean onTouch(View view, MotionEvent event) {
    int y;
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        HtmlModeActivity.setLastY(this.outer.holder.activity, (int)event.getRawY());
        HtmlModeActivity.setDragging(this.outer.holder.activity, true);
        HtmlModeActivity.setMoved(this.outer.holder.activity, false);
        break;
      case MotionEvent.ACTION_MOVE:
        y = (int)event.getRawY() - HtmlModeActivity.getLastY(this.outer.holder.activity);
        int left = view.getLeft();
        int top = view.getTop() + y;
        int right = view.getRight();
        int bottom = view.getBottom() + y;
        int left2 = HtmlModeActivity.getBottomBar(this.outer.holder.activity).getLeft();
        int right2 = HtmlModeActivity.getBottomBar(this.outer.holder.activity).getRight();
        if (HtmlModeActivity.isDragging(this.outer.holder.activity)) {
          // Movements of 5 pixels or less are ignored, so a tap with small jitter still counts as
          // a tap.
          if (Math.abs(top - view.getTop()) > 5 || Math.abs(bottom - view.getBottom()) > 5) {
            // The view is clamped between 0 and the bottom limit, and its height is kept fixed
            // while clamping.
            if (top < 0) {
              top = 0;
              bottom = 0 + view.getHeight();
            }
            if (bottom > HtmlModeActivity.getBottomLimit(this.outer.holder.activity)) {
              bottom = HtmlModeActivity.getBottomLimit(this.outer.holder.activity);
              top = bottom - view.getHeight();
            }

            view.layout(left, top, right, bottom);
            HtmlModeActivity.getBottomBar(this.outer.holder.activity).layout(left2, top, right2, bottom);
            // The last Y value is reset only after an actual move, so small deltas add up until
            // they pass the threshold.
            HtmlModeActivity.setLastY(this.outer.holder.activity, (int)event.getRawY());
            HtmlModeActivity.setMoved(this.outer.holder.activity, true);
          }
        }
        break;
      case MotionEvent.ACTION_UP:
        if (HtmlModeActivity.isMoved(this.outer.holder.activity)) {
          HtmlModeActivity.setDragging(this.outer.holder.activity, false);
        } else {
          if (this.outer.holder.activity.webView.canGoBack()) {
            this.outer.holder.activity.webView.goBack();
            // Returns true only after going back. In every other case the event falls through and
            // returns false.
            return true;
          } else {
            new AlertDialog.Builder(this.outer.holder.activity).setIcon(2130837672).setTitle(2131165224)
            .setMessage(2131165375)
            .setPositiveButton(2131165221, new DragExitConfirmListener(this))
            .setNegativeButton(2131165222, new JsAlertDismissListener(this)).show();
          }
        }
        break;
    }

    return false;
  }
}
