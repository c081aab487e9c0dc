/*
 * Toggles playback on each click and swaps the button image to show what the next click will do.
 * The play image shows while paused, and the pause image while playing.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3503308.MediaPlayerActivity;
import cn.zhui.client3503308.R;

public final class PlayPauseClickListener implements View.OnClickListener {
  private MediaPlayerActivity activity;

  public PlayPauseClickListener(MediaPlayerActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    if (MediaPlayerActivity.getPlayer(this.activity).isPlaying()) {
      MediaPlayerActivity.getPlayButton(this.activity).setImageResource(R.drawable.media_play);
      // The button image is updated before the player changes state.
      MediaPlayerActivity.getPlayer(this.activity).pause();
    } else {
      MediaPlayerActivity.getPlayButton(this.activity).setImageResource(R.drawable.media_pause);
      MediaPlayerActivity.getPlayer(this.activity).start();
    }
  }

}
