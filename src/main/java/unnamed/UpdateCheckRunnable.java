/*
 * Background check for an app update: it queries the server's Update endpoint and posts one of
 * three runnables to the options activity's handler, namely a success runnable with formatted info
 * text and download URL, a result runnable carrying the failed status, or an error runnable with
 * the exception.
 */
package unnamed;

import cn.zhui.client3503308.OptionListActivity;
import cn.zhui.client3503308.R;

/**
 * 升级检查
 * 
 */
final class UpdateCheckRunnable implements Runnable {
	final UpdateCheckHolder task;

	/**
	 * 构造方法
	 * 
	 * @param owner
	 *            父任务对象
	 */
	UpdateCheckRunnable(UpdateCheckHolder owner) {
		this.task = owner;
	}

	/**
	 * 运行线程
	 */
	@Override
	public final void run() {
		try {
			OptionListActivity options = task.owner.activity;

			String url = ServerConfig.getBaseUrl(options, "")
					+ "/utility/Update." + ServerConfig.pageExtension + "?"
					+ ServerConfig.getCommonParams(options);

			// 发送升级状态
			UpdateResult result = new UpdateResult(HttpClient.request(options, url, 0, true, true));
			if (result.status.success) {
				// The info text has three lines: heading with the ready message, then version,
				// then size, each label joined to its value by a full-width colon.
				String updateInfo = options.getString(R.string.update_info_formatted) +
						"：" + options.getString(R.string.update_messages_ready) + "\n" +
						options.getString(R.string.update_app_version) + "：" +
						result.version + "\n" +
						options.getString(R.string.update_app_size) + "：" + result.size;
				String downloadUrl = result.downloadUrl;
				task.owner.activity.handler.post(new UpdateSuccessRunnable(this,
						updateInfo, downloadUrl));
			} else {
				task.owner.activity.handler.post(new UpdateResultRunnable(this, result));
			}
		} catch (Exception e) {
			// Any exception, including a network or parse failure, is handed to the UI thread
			// rather than only printed.
			task.owner.activity.handler.post(new UpdateErrorRunnable(this, e));
		}
	}
}
