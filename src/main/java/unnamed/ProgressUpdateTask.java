package unnamed;

import cn.zhui.client3503308.MediaPlayerActivity;

/**
 * Updates the time label and seek bar on the UI thread; nothing changes while playback is paused.
 */
final class ProgressUpdateTask implements Runnable {
  private ProgressTimerTask task;

  ProgressUpdateTask(ProgressTimerTask task) {
    this.task = task;
  }

  @Override
  public final void run() {
    if (MediaPlayerActivity.getPlayer(this.task.outer.activity).isPlaying()) {
      float curtime = (float)MediaPlayerActivity.getPlayer(this.task.outer.activity).getCurrentPosition();
      int totaltime = MediaPlayerActivity.getPlayer(this.task.outer.activity).getDuration();
      MediaPlayerActivity.getTimeText(this.task.outer.activity).setText(MediaPlayerActivity.formatTime((int)curtime) + " / " + MediaPlayerActivity.formatTime(totaltime));
      // Float division keeps the fraction, for example 30000 / 120000 * 100 gives 25; integer
      // division would give 0.
      MediaPlayerActivity.getSeekBar(this.task.outer.activity).setProgress((int)(curtime / totaltime * MediaPlayerActivity.getSeekBar(task.outer.activity).getMax()));
    }
  }
}
