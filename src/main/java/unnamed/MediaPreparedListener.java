/*
 * Starts playback once the media player is prepared, switches the screen from its loading view to
 * the time display, and begins a progress update every second.
 */
package unnamed;

import android.media.MediaPlayer;
import android.view.View;

import cn.zhui.client3503308.MediaPlayerActivity;

import java.util.concurrent.TimeUnit;

public final class MediaPreparedListener implements MediaPlayer.OnPreparedListener {
  /**
   * Package-visible so that ProgressTimerTask and ProgressUpdateTask can reach the activity.
   */
  final MediaPlayerActivity activity;

  public MediaPreparedListener(MediaPlayerActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onPrepared(MediaPlayer mp) {
    MediaPlayerActivity.getLoadingView(this.activity).setVisibility(View.GONE);
    MediaPlayerActivity.getTimeText(this.activity).setVisibility(View.VISIBLE);
    MediaPlayerActivity.getTitleText(this.activity).setText("film");

    mp.start();

    // The first run comes after 1000 ms, then one every 1000 ms. Each call of onPrepared schedules
    // another repeating task.
    MediaPlayerActivity.getScheduler(this.activity).scheduleAtFixedRate(new ProgressTimerTask(this), 1000, 1000, TimeUnit.MILLISECONDS);
  }
}
