/*
 * Opens the main activity when a menu row is clicked.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3503308.main;

final class MainNavigationListener implements View.OnClickListener {
  private ImageViewerMenuAdapter adapter;

  MainNavigationListener(ImageViewerMenuAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  public final void onClick(View v) {
    Intent intent = new Intent(this.adapter.context, main.class);
    // With CLEAR_TOP and SINGLE_TOP, if a main instance is already in the task, the activities
    // above it are finished and it receives the intent instead of a new instance being created.
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
    this.adapter.context.startActivity(intent);
  }
}
