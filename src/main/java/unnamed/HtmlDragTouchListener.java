/*
 * Lets the user drag a view up and down together with the activity's bottom bar, and turns a tap
 * without a drag into a back action. The gesture state lives on HtmlModeActivity: the last raw Y,
 * a dragging flag and a moved flag. The DOWN, MOVE and UP cases read and write this state in that
 * order. A tap goes back in the WebView when it has history, and otherwise asks whether to exit.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client3503308.HtmlModeActivity;
import cn.zhui.client3503308.R;

final class HtmlDragTouchListener implements View.OnTouchListener {
  /**
   * Package-visible so that DragExitConfirmListener can reach the activity through
   * setup.loader.activity.
   */
  final HtmlModeSetup setup;

  HtmlDragTouchListener(HtmlModeSetup setup) {
    this.setup = setup;
  }

  @Override
  public final boolean onTouch(View view, MotionEvent event) {
    int y;
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        HtmlModeActivity.setLastY(this.setup.loader.activity, (int)event.getRawY());
        HtmlModeActivity.setDragging(this.setup.loader.activity, true);
        HtmlModeActivity.setMoved(this.setup.loader.activity, false);
        break;
      case MotionEvent.ACTION_MOVE:
        // This is the offset since the last applied move, in raw screen pixels.
        y = (int)event.getRawY() - HtmlModeActivity.getLastY(this.setup.loader.activity);
        int left = view.getLeft();
        int top = view.getTop() + y;
        int right = view.getRight();
        int bottom = view.getBottom() + y;
        int barLeft = HtmlModeActivity.getBottomBar(this.setup.loader.activity).getLeft();
        int barRight = HtmlModeActivity.getBottomBar(this.setup.loader.activity).getRight();
        if (HtmlModeActivity.isDragging(this.setup.loader.activity)) {
          // Both differences equal the offset, so the view moves only once it is more than 5
          // pixels away. lastY is not updated below the threshold, so small moves add up. From a
          // lastY of 500, a raw Y of 503 gives 3 and nothing happens; a raw Y of 507 then gives 7
          // and the view moves.
          if (Math.abs(top - view.getTop()) > 5 || Math.abs(bottom - view.getBottom()) > 5) {
            // Clamps to the parent's top: a view at top 10 with height 80, dragged by -30, lands
            // at 0 to 80.
            if (top < 0) {
              top = 0;
              bottom = 0 + view.getHeight();
            }
            // Clamps to the activity's bottom limit while keeping the view's height.
            if (bottom > HtmlModeActivity.getBottomLimit(this.setup.loader.activity)) {
              bottom = HtmlModeActivity.getBottomLimit(this.setup.loader.activity);
              top = bottom - view.getHeight();
            }

            view.layout(left, top, right, bottom);
            // The bar takes the view's new vertical bounds but keeps its own horizontal ones.
            HtmlModeActivity.getBottomBar(this.setup.loader.activity).layout(barLeft, top, barRight, bottom);
            HtmlModeActivity.setLastY(this.setup.loader.activity, (int)event.getRawY());
            HtmlModeActivity.setMoved(this.setup.loader.activity, true);
          }
        }
        break;
      case MotionEvent.ACTION_UP:
        // A gesture that moved just ends the drag. Only a tap with no applied move leads to back
        // navigation or the exit dialog.
        if (HtmlModeActivity.isMoved(this.setup.loader.activity)) {
          HtmlModeActivity.setDragging(this.setup.loader.activity, false);
        } else {
          if (this.setup.loader.activity.webView.canGoBack()) {
            this.setup.loader.activity.webView.goBack();
            // Returning true consumes the tap.
            return true;
          } else {
            new AlertDialog.Builder(this.setup.loader.activity).setIcon(R.drawable.alert_dialog_icon).setTitle(R.string.dialog_title)
            .setMessage(R.string.exit_confirm)
            .setPositiveButton(R.string.button_confirm, new DragExitConfirmListener(this))
            .setNegativeButton(R.string.button_cancel, new JsAlertDismissListener(this)).show();
          }
        }
        break;
    }

    // Other events are not consumed, so the view still handles them.
    return false;
  }
}
