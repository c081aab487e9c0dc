/*
 * Listens to the accelerometer and, on a hard shake, asks the server for a shake result and shows
 * its title as tappable text. The constructor builds the hint and result views and has
 * ShakeViewController start listening. Shaker detects the jolt, unregisters itself, shows a
 * searching hint and runs load on a new thread. load posts either the result or an error dialog to
 * the main looper, then restores the hint and listens again if the view is still attached.
 * Detaching from the window unregisters the sensor.
 */
package cn.zhui.client3503308.view;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3503308.BaseActivity;
import cn.zhui.client3503308.R;
import unnamed.ActionItem;
import unnamed.ApiClient;
import unnamed.ContentData;
import unnamed.ContentResult;
import unnamed.ShakeErrorDialogTask;
import unnamed.ShakeHolder;
import unnamed.ShakeViewController;

/** Shake the phone: the server answers what it found; a tap on it opens its first action. */
public class CShakeView extends LinearLayout {
	public static final int TYPE = 1103;
	private final BaseActivity activity;
	private final ActionItem item;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Shaker shaker = new Shaker();
	private final ShakeViewController controller;
	private final TextView hint;
	private final TextView result;
	/**
	 * Set only when the server reports success; a failure leaves the previous result in place.
	 */
	private ContentData shakeResult;

	public CShakeView(BaseActivity activity, ActionItem item) {
		super(activity);
		this.activity = activity;
		this.item = item;
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER);
		hint = new TextView(activity);
		hint.setText(R.string.shake_hint);
		addView(hint);
		result = new TextView(activity);
		result.setId(R.id.shake_result);
		result.setPadding(24, 24, 24, 24);
		result.setVisibility(GONE);
		result.setOnClickListener(new ShakeHolder(this).resultListener());
		addView(result);
		controller = new ShakeViewController(this);
		controller.startShake();
	}

	public static Activity getActivity(CShakeView v) {
		return v.activity;
	}

	public static ContentData getShakeResult(CShakeView v) {
		return v.shakeResult;
	}

	public static Shaker getShaker(CShakeView v) {
		return v.shaker;
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Unregisters the sensor listener when the view leaves its window, so no more shakes are
		// detected.
		shaker.stop();
	}

	/** Asks the server what the shake found, then listens for the next shake. */
	private void load() {
		try {
			ContentResult answer = ApiClient.shake(activity, item);
			if (answer.result.success) {
				shakeResult = answer.data;
				handler.post(new Runnable() {
					public void run() {
						result.setText(shakeResult.shareInfo.title);
						result.setVisibility(VISIBLE);
					}
				});
			} else
				handler.post(new ShakeErrorDialogTask(this));
		} catch (Exception e) {
			ApiClient.log("shake: " + e);
			handler.post(new ShakeErrorDialogTask(this));
		}
		// Posted after the result or the error in every case, so the hint resets and listening
		// resumes only after the answer has been handled.
		handler.post(new Runnable() {
			public void run() {
				hint.setText(R.string.shake_hint);
				// A view that was detached in the meantime stays stopped.
				if (isAttachedToWindow())
					controller.startShake();
			}
		});
	}

	/** The accelerometer: a jolt of more than twice gravity is a shake. */
	public class Shaker implements SensorEventListener {
		private SensorManager manager() {
			return (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
		}

		public void start() {
			manager().registerListener(this, manager().getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
					SensorManager.SENSOR_DELAY_UI);
		}

		void stop() {
			manager().unregisterListener(this);
		}

		public void onSensorChanged(SensorEvent event) {
			float x = event.values[0], y = event.values[1], z = event.values[2];
			// Squared magnitudes are compared to avoid a square root: 4g² is about 384.7, so a
			// phone at rest (about 96) is ignored, while a reading of (15, 10, 9.8) gives 421 and
			// counts as a shake.
			if (x * x + y * y + z * z < 4 * SensorManager.GRAVITY_EARTH * SensorManager.GRAVITY_EARTH)
				return;
			// Unregistering first keeps the many readings from one jolt from starting several
			// loads.
			stop();
			hint.setText(R.string.shake_searching);
			// The server call runs off this thread; load posts its view changes back through the
			// handler.
			new Thread(new Runnable() {
				public void run() {
					load();
				}
			}).start();
		}

		public void onAccuracyChanged(Sensor sensor, int accuracy) {
		}
	}
}
