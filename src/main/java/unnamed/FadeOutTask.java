/*
 * Fades the hint view of HtmlModeActivity from fully opaque to transparent over one second and
 * sets it to GONE in the same run.
 */
package unnamed;

import android.view.View;
import android.view.animation.AlphaAnimation;

import cn.zhui.client3503308.HtmlModeActivity;

public final class FadeOutTask implements Runnable {
  private HtmlModeActivity activity;

  public FadeOutTask(HtmlModeActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void run() {
    AlphaAnimation animation = new AlphaAnimation(1.0f, 0.0f);
    animation.setDuration(1000);
    HtmlModeActivity.getHintView(this.activity).startAnimation(animation);
    HtmlModeActivity.getHintView(this.activity).setVisibility(View.GONE);
  }
}
