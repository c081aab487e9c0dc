/*
 * Builds a share link from the "ActionItem" extra's server, type, action id and source id. It
 * offers the link with the "Title" extra as plain text through the system chooser, then closes at
 * once without showing a view.
 */
package cn.zhui.client3503308;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import unnamed.ActionItem;
import unnamed.ServerConfig;

/** Shares a page: its title and its link on the server go to the app the user picks. */
public class ShareActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActionItem item = (ActionItem) getIntent().getSerializableExtra("ActionItem");
		String title = getIntent().getStringExtra("Title");
		// Without an "ActionItem" extra, item is null and building the link throws.
		String link = ServerConfig.getBaseUrl(this, item.server) + "/content/Share." + ServerConfig.pageExtension + "?ZID="
				+ item.type + "&ActionID=" + item.actionId + "&SourceID=" + item.sourceId;
		Intent send = new Intent(Intent.ACTION_SEND);
		send.setType("text/plain");
		send.putExtra(Intent.EXTRA_SUBJECT, title);
		send.putExtra(Intent.EXTRA_TEXT, title + " " + link);
		startActivity(Intent.createChooser(send, getString(R.string.share_via)));
		// Finishing right after the chooser starts leaves no empty screen behind when the chooser
		// closes.
		finish();
	}
}
