/*
 * Moves the shared web view one page forward in its history on a tap.
 */
package unnamed;

import android.view.View;

final class ForwardButtonClickListener implements View.OnClickListener {
	private final HtmlModeSetup setup;

	ForwardButtonClickListener(HtmlModeSetup setup) {
		this.setup = setup;
	}

	@Override
	public void onClick(View v) {
		// With no forward entry goForward does nothing, so no check is made first.
		setup.loader.activity.webView.goForward();
	}
}
