/*
 * Opens OptionListActivity from the options row of the action list. It passes isExtends as true
 * and the current content's hideAccount flag under HideAccount.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3503308.OptionListActivity;
import cn.zhui.client3503308.main;

final class OptionsClickListener implements View.OnClickListener {
	private ActionListAdapter adapter;

	OptionsClickListener(ActionListAdapter adapter) {
		this.adapter = adapter;
	}

	public final void onClick(View v) {
		Intent intent = new Intent(this.adapter.activity,
				OptionListActivity.class);
		intent.putExtra("isExtends", true);
		intent.putExtra("HideAccount", main.getContent(
				this.adapter.activity).hideAccount);
		this.adapter.activity.startActivity(intent);
	}
}
