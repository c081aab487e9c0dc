/*
 * A self-repeating Runnable on the main thread handler starts each check on a new thread and
 * schedules its own next run. onStartCommand removes any pending run before posting one, so
 * repeated starts still leave a single loop. checkNow does the request off the main thread, then
 * posts the count back. There it sets MyApplication.unreadCount, calls onChecked and, when the
 * count is positive, notifies. Subclasses can add request parameters through extraParams.
 */
package cn.zhui.client3503308;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.IBinder;
import android.os.Vibrator;

import java.util.Calendar;

import unnamed.ActionResult2;
import unnamed.HttpClient;
import unnamed.JsonNode;
import unnamed.ServerConfig;

/**
 * Asks the server for new messages every "interval" minutes between the "starttime" and
 * "endtime" hours, and notifies when there are some.
 */
public class CheckNewService extends Service {
	private final Handler handler = new Handler();
	private final Runnable check = new Runnable() {
		public void run() {
			new Thread(new Runnable() {
				public void run() {
					checkNow();
				}
			}).start();
			// The next run is scheduled whatever the check does; an interval of "15" gives 15 ×
			// 60000 = 900000 ms.
			handler.postDelayed(this, Integer.parseInt(prefs().getString("interval", "15")) * 60000L);
		}
	};

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Removing first keeps a second start from running two loops side by side.
		handler.removeCallbacks(check);
		handler.post(check);
		// START_STICKY asks the system to start the service again if it is killed.
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		handler.removeCallbacks(check);
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	protected SharedPreferences prefs() {
		// The same file that the default shared preferences of this package use.
		return getSharedPreferences(getPackageName() + "_preferences", 0);
	}

	/** What the check adds to the request besides the common parameters. */
	protected String extraParams() {
		return "";
	}

	/** Called on the main thread after a check that the server answered. */
	protected void onChecked() {
	}

	private void checkNow() {
		// Checks only when starttime <= hour < endtime. With 8 and 22, it checks from 8:00 to
		// 21:59; the defaults 0 and 24 cover the whole day.
		int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
		if (hour < Integer.parseInt(prefs().getString("starttime", "0"))
				|| hour >= Integer.parseInt(prefs().getString("endtime", "24")))
			return;
		try {
			// extraParams is placed directly before the common parameters, with no separator added
			// between them.
			String url = ServerConfig.getBaseUrl(this, "") + "/weshop/user/WsMsgNewCount." + ServerConfig.pageExtension
					+ "?" + extraParams() + ServerConfig.getCommonParams(this);
			JsonNode node = HttpClient.request(this, url, 0, true, false);
			// An unsuccessful status leaves unreadCount unchanged and skips onChecked.
			if (!new ActionResult2(node.getField("StatusInfo")).success)
				return;
			final int count = node.optInt("count");
			// Posting to the main handler keeps unreadCount, onChecked and the notification on the
			// main thread.
			handler.post(new Runnable() {
				public void run() {
					MyApplication.unreadCount = count;
					onChecked();
					if (count > 0)
						notifyNew(count);
				}
			});
		} catch (Exception e) {
			unnamed.ApiClient.log("check new: " + e);
		}
	}

	private void notifyNew(int count) {
		NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		// Creating the channel again on every notice is allowed; it must exist before the builder
		// uses it.
		manager.createNotificationChannel(new NotificationChannel("messages", getString(R.string.app_name),
				NotificationManager.IMPORTANCE_DEFAULT));
		PendingIntent open = PendingIntent.getActivity(this, 0, new Intent(this, main.class),
				PendingIntent.FLAG_IMMUTABLE);
		// Always id 1, so a new notice replaces the one before.
		manager.notify(1, new Notification.Builder(this, "messages").setSmallIcon(R.drawable.icon)
				.setContentTitle(getString(R.string.app_name)).setContentText(getString(R.string.new_messages, count))
				.setContentIntent(open).setAutoCancel(true).build());
		if (prefs().getBoolean("vibrate", false))
			((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(300);
	}
}
