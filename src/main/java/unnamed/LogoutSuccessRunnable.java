/*
 * Runs on the options activity's handler after a successful logout: it clears the logged-in flag,
 * the stored login string and the "login" preferences, returns result code 10099 with an
 * isFromUserInfo extra, shows a toast and finishes the activity.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import cn.zhui.client3503308.MyApplication;
import cn.zhui.client3503308.OptionListActivity;
import cn.zhui.client3503308.R;

/**
 * 返回操作结果
 * 
 */
final class LogoutSuccessRunnable implements Runnable {
	private LogoutRunnable owner;

	/**
	 * 构造方法
	 * 
	 * @param logoutRunnable
	 */
	LogoutSuccessRunnable(LogoutRunnable logoutRunnable) {
		this.owner = logoutRunnable;
	}

	/**
	 * 运行线程
	 */
	@Override
	public final void run() {
		// 更新登录状态
		MyApplication.loggedIn = false;
		ServerConfig.loginString = "";
		// clear followed by commit empties the login preferences file synchronously.
		owner.owner.owner.owner.activity.getSharedPreferences("login", Context.MODE_PRIVATE).edit().clear().commit();

		// 返回数据
		Intent data = new Intent();
		// The extra echoes the activity's own fromUserInfo flag back to the caller.
		data.putExtra("isFromUserInfo", owner.owner.owner.owner.activity.fromUserInfo);
		owner.owner.owner.owner.activity.setResult(10099,
				data);

		// 显示注销成功信息并返回主界面
		Toast.makeText(owner.owner.owner.owner.activity,
				owner.owner.owner.owner.activity.getString(R.string.user_logout_success),
				Toast.LENGTH_SHORT).show();
		// finish only schedules the activity's end, so the progress dialog can still be dismissed
		// afterwards.
		owner.owner.owner.owner.activity.finish();

		// 隐藏提示框
		OptionListActivity.getProgressDialog(owner.owner.owner.owner.activity).dismiss();
	}
}
