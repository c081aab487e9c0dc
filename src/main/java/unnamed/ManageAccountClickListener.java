/*
 * Dialog button handler that opens ManageAccountActivity from the owner's activity with isExtends
 * set to true; the dialog and button index are not read.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import cn.zhui.client3503308.ManageAccountActivity;

/**
 * 管理账户
 * 
 */
final class ManageAccountClickListener implements DialogInterface.OnClickListener {
	private ManageAccountHolder owner;

	/**
	 * 构造方法
	 */
	ManageAccountClickListener(ManageAccountHolder owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(owner.owner.activity,
				ManageAccountActivity.class);
		intent.putExtra("isExtends", true);
		owner.owner.activity.startActivity(intent);
	}
}
