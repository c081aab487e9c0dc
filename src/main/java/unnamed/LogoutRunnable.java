/*
 * Background part of the logout flow: it calls the server's logout endpoint, parses only the
 * StatusInfo field of the response, and posts LogoutSuccessRunnable or LogoutFailRunnable to the
 * options activity's handler so the UI work runs on that handler's thread.
 */
package unnamed;

import cn.zhui.client3503308.OptionListActivity;

/**
 * 注销
 * 
 */
final class LogoutRunnable implements Runnable {
	final LogoutConfirmListener owner;

	/**
	 * 构造方法
	 * 
	 * @param owner
	 *            父事件处理器
	 */
	LogoutRunnable(LogoutConfirmListener owner) {
		this.owner = owner;
	}

	/**
	 * 运行线程
	 */
	@Override
	public final void run() {
		try {
			// The activity is reached through the owner chain: confirm listener, holder, then the
			// holder's owner.
			OptionListActivity optionList = owner.owner.owner.activity;

			// 调用服务器接口
			String url = ServerConfig.getBaseUrl(optionList, "") + "/weshop/login/WsUserLogout."
					+ ServerConfig.pageExtension + "?" + ServerConfig.getCommonParams(optionList);

			// 判断注销是否成功
			ActionResult2 result = new ActionResult2(HttpClient.request(optionList, url, 0, true, false)
					.getField("StatusInfo"));
			// Only the parsed status decides the outcome; other response fields are not read.
			if (result.success) {
				owner.owner.owner.activity.handler.post(new LogoutSuccessRunnable(this));
			} else {
				owner.owner.owner.activity.handler.post(new LogoutFailRunnable(this));
			}
		} catch (Exception e) {
			// A failed request ends as a failed sign-out, which closes the progress dialog.
			e.printStackTrace();
			owner.owner.owner.activity.handler.post(new LogoutFailRunnable(this));
		}
	}
}
