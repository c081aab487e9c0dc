package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3503308.OptionListActivity;
import cn.zhui.client3503308.main;

final class OptionsClickListener implements View.OnClickListener {
	private ActionListAdapter adapter;

	OptionsClickListener(ActionListAdapter paramActionListAdapter) {
		this.adapter = paramActionListAdapter;
	}

	public final void onClick(View v) {
		// Opens the option list as the extended variant and passes along whether the account entry
		// is hidden.
		Intent localIntent = new Intent(this.adapter.activity,
				OptionListActivity.class);
		localIntent.putExtra("isExtends", true);
		localIntent.putExtra("HideAccount", main.getContent(
				this.adapter.activity).hideAccount);
		this.adapter.activity.startActivity(localIntent);
	}
}
