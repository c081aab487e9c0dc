/*
 * Runs on the scheduler and hands each tick to the activity's handler, so ProgressUpdateTask works
 * on the views from the handler's thread.
 */
package unnamed;

import cn.zhui.client3503308.MediaPlayerActivity;

final class ProgressTimerTask implements Runnable {
  final MediaPreparedListener listener;

  ProgressTimerTask(MediaPreparedListener preparedListener) {
    this.listener = preparedListener;
  }

  @Override
  public final void run() {
    MediaPlayerActivity.getHandler(this.listener.activity).post(new ProgressUpdateTask(this));
  }
}
