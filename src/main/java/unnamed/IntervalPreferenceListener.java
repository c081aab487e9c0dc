/*
 * Reacts to a change of the message check interval: it shows the matching summary, saves the new
 * value under "interval" in the app's preferences file, and restarts the message check service
 * when the receive type default is http. Returning true lets the ListPreference keep the value
 * too.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.ListPreference;
import android.preference.Preference;

import cn.zhui.client3503308.CheckNewService;
import cn.zhui.client3503308.LocalSettingsActivity;
import cn.zhui.client3503308.R;

/**
 * 消息检查时间间隔偏好设置项事件处理类
 * 
 */
public final class IntervalPreferenceListener implements
		Preference.OnPreferenceChangeListener {
	// 界面
	private LocalSettingsActivity activity;
	// 间隔时间偏好设置
	private ListPreference preference;

	/**
	 * 构造方法
	 * 
	 * @param activity
	 *            界面
	 * @param preference
	 *            间隔时间偏好设置
	 */
	public IntervalPreferenceListener(LocalSettingsActivity activity,
			ListPreference preference) {
		this.activity = activity;
		this.preference = preference;
	}

	/**
	 * 响应间隔时间偏好设置更改事件
	 */
	@Override
	public final boolean onPreferenceChange(Preference preference,
			Object newValue) {
		// Only the first three entries of activity.values are scanned; if none match, i ends at 3
		// and summaries[3] is used.
		int i = 0;
		// 更新偏好设置摘要
		while (i < 3 && !activity.values[i].equals(newValue)) {
			i++;
		}
		this.preference.setSummary(activity.summaries[i]);

		// 保存偏好设置
		SharedPreferences settings = activity.getSharedPreferences(
				"cn.zhui.client3503308_preferences", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		// The cast relies on ListPreference values being strings.
		editor.putString("interval", (String) newValue);
		// commit writes the change synchronously before the service restart below.
		editor.commit();

		// 重新启动消息检查服务
		if (activity.getString(R.string.preference_receive_type_default).equals(
				"http")) {
			Intent intent = new Intent(activity, CheckNewService.class);
			// Stopping first makes the following start a fresh start rather than another start
			// command to a running service.
			activity.stopService(intent);
			activity.startService(intent);
		}

		return true;
	}
}
