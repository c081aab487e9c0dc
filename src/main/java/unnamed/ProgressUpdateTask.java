/*
 * Updates the time text and the seek bar from the player's position and duration, both in
 * milliseconds.
 */
package unnamed;

import cn.zhui.client3503308.MediaPlayerActivity;

final class ProgressUpdateTask implements Runnable {
  private ProgressTimerTask task;

  ProgressUpdateTask(ProgressTimerTask task) {
    this.task = task;
  }

  @Override
  public final void run() {
    // When playback is paused or stopped, the text and the bar keep their last values.
    if (MediaPlayerActivity.getPlayer(this.task.listener.activity).isPlaying()) {
      float currentTime = (float)MediaPlayerActivity.getPlayer(this.task.listener.activity).getCurrentPosition();
      int totalTime = MediaPlayerActivity.getPlayer(this.task.listener.activity).getDuration();
      MediaPlayerActivity.getTimeText(this.task.listener.activity).setText(MediaPlayerActivity.formatTime((int)currentTime) + " / " + MediaPlayerActivity.formatTime(totalTime));
      // Uses float division: at 30000 of 120000 ms with a maximum of 100, progress is 25, where
      // integer division would give 0 until the end.
      MediaPlayerActivity.getSeekBar(this.task.listener.activity).setProgress((int)(currentTime / totalTime * MediaPlayerActivity.getSeekBar(task.listener.activity).getMax()));
    }
  }
}
