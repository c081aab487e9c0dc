/*
 * Confirms the exit dialog shown by HtmlDragTouchListener: it marks the activity's result as OK,
 * asks the application to exit, and then ends the process.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import cn.zhui.client3503308.MyApplication;

final class DragExitConfirmListener implements android.content.DialogInterface.OnClickListener {
  private HtmlDragTouchListener touchListener;

  DragExitConfirmListener(HtmlDragTouchListener listener) {
    this.touchListener = listener;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    this.touchListener.setup.loader.activity.setResult(Activity.RESULT_OK);
    MyApplication.instance.exit();
    // This ends the process, so nothing after it runs, and the result and exit calls must come
    // before it.
    System.exit(0);
  }
}
