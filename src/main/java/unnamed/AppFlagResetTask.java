/*
 * Clears a flag on the application by calling MyApplication.setFlag with false each time it runs.
 */
package unnamed;

import cn.zhui.client3503308.MyApplication;

public final class AppFlagResetTask implements Runnable {
  private MyApplication application;

  public AppFlagResetTask(MyApplication application) {
    this.application = application;
  }

  @Override
  public final void run() {
    MyApplication.setFlag(this.application, false);
  }
}
