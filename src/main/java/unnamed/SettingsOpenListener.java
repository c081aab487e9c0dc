/*
 * Click handler that starts LocalSettingsActivity from the activity held by the owning
 * OptionListAdapter; the clicked view is not read.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3503308.LocalSettingsActivity;

/**
 * 打开本地设置界面
 * 
 */
final class SettingsOpenListener implements View.OnClickListener {
	private OptionListAdapter owner;

	/**
	 * 构造方法
	 * 
	 * @param owner
	 *            父窗体
	 */
	SettingsOpenListener(OptionListAdapter owner) {
		this.owner = owner;
	}

	/**
	 * 单击
	 */
	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(owner.activity, LocalSettingsActivity.class);
		owner.activity.startActivity(intent);
	}
}
