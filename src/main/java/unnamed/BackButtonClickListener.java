/*
 * Moves the content activity's WebView one step back in its page history when the button is
 * tapped.
 */
package unnamed;

import android.view.View;

final class BackButtonClickListener implements View.OnClickListener {
	private final HtmlModeSetup setup;

	BackButtonClickListener(HtmlModeSetup setup) {
		this.setup = setup;
	}

	@Override
	public void onClick(View v) {
		setup.loader.activity.webView.goBack();
	}
}
