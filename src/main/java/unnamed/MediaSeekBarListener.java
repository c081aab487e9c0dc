/*
 * Seeks the media player when the user drags the seek bar. Progress is treated as a fraction of
 * the bar's maximum.
 */
package unnamed;

import android.widget.SeekBar;

import cn.zhui.client3503308.MediaPlayerActivity;

public final class MediaSeekBarListener implements SeekBar.OnSeekBarChangeListener
{
    private MediaPlayerActivity activity;
    
    public MediaSeekBarListener(final MediaPlayerActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {
        if (fromUser) {
            // The position is progress / max times duration; with max 100, progress 25 and a
            // 200000 ms track it seeks to 50000 ms. Multiplying by 1.0 forces floating-point
            // division, so the fraction is not cut to 0.
            MediaPlayerActivity.getPlayer(this.activity).seekTo((int)(progress * 1.0 / seekBar.getMax() * MediaPlayerActivity.getPlayer(this.activity).getDuration()));
            seekBar.setProgress(progress);
        }
    }
    
    @Override
    public final void onStartTrackingTouch(final SeekBar seekBar) {
    }
    
    @Override
    public final void onStopTrackingTouch(final SeekBar seekBar) {
    }
}
