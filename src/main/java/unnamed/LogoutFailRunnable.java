/*
 * Posted to the options activity's handler when logout fails or throws; it shows the failure toast
 * and then dismisses the progress dialog opened by LogoutConfirmListener, reaching the activity
 * through the chain of owner fields.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3503308.OptionListActivity;
import cn.zhui.client3503308.R;

/**
 * 返回操作结果
 * 
 */
final class LogoutFailRunnable implements Runnable {
	private LogoutRunnable owner;

	/**
	 * 构造方法
	 * 
	 * @param logoutRunnable
	 */
	LogoutFailRunnable(LogoutRunnable logoutRunnable) {
		this.owner = logoutRunnable;
	}

	/**
	 * 运行线程
	 */
	@Override
	public final void run() {
		// 显示注销失败信息
		Toast.makeText(owner.owner.owner.owner.activity, owner.owner.owner.owner.activity.getString(R.string.user_logout_fail),
				Toast.LENGTH_SHORT).show();

		// 隐藏提示框
		OptionListActivity.getProgressDialog(owner.owner.owner.owner.activity).dismiss();
	}
}
