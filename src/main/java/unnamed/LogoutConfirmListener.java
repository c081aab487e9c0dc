/*
 * Positive-button handler for the logout confirmation: it shows the options screen's progress
 * dialog, then runs LogoutRunnable on a new thread so the server call stays off the UI thread.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3503308.OptionListActivity;

/**
 * 确认注销事件处理类
 * 
 */
final class LogoutConfirmListener implements DialogInterface.OnClickListener {
	final LogoutHolder owner;

	/**
	 * 构造方法
	 * 
	 * @param owner
	 *            父任务对象
	 */
	LogoutConfirmListener(LogoutHolder owner) {
		this.owner = owner;
	}

	/**
	 * 单击
	 */
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		OptionListActivity.getProgressDialog(owner.owner.activity).show();
		new Thread(new LogoutRunnable(this)).start();
	}
}
