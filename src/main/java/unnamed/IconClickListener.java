/*
 * Runs the first action item behind a loaded icon when the icon is clicked.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3503308.HtmlModeActivity;

final class IconClickListener implements View.OnClickListener {
  private IconLoaderTask task;

  IconClickListener(IconLoaderTask task) {
    this.task = task;
  }

  @Override
  public final void onClick(View v) {
    // With an empty item list, the click does nothing.
    if (this.task.items.size() > 0) {
      ActionItem item = (ActionItem)this.task.items.get(0);
      ActionLauncher.launch(this.task.activity, item, null);
      // The pending hide runnable is removed and the hint view is hidden at once instead.
      this.task.activity.handler.removeCallbacks(HtmlModeActivity.getHideRunnable(this.task.activity));
      HtmlModeActivity.getHintView(this.task.activity).setVisibility(View.GONE);
    }
  }
}
