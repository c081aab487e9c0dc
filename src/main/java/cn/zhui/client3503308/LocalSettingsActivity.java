/*
 * Builds the device settings screen from a preference resource and puts a change listener on each
 * of its five preferences. At start, the two check boxes show an on or off summary taken from the
 * stored value. The three lists get only their listeners. The interval values and their summaries
 * are loaded into the public arrays before any listener is attached.
 */
package cn.zhui.client3503308;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.PreferenceActivity;

import unnamed.BackgroundNotificationListener;
import unnamed.EndTimePreferenceListener;
import unnamed.IntervalPreferenceListener;
import unnamed.StartTimePreferenceListener;
import unnamed.VibratePreferenceListener;

/** The settings kept on the device: background notifications, their interval and hours, vibration. */
public class LocalSettingsActivity extends PreferenceActivity {
	/** The interval choices in minutes, and what each is called. */
	public String[] values;
	public String[] summaries;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The preferences must be added before the findPreference calls below, or each lookup
		// returns null and the calls on it fail.
		addPreferencesFromResource(R.xml.local_settings);
		values = getResources().getStringArray(R.array.interval_values);
		summaries = getResources().getStringArray(R.array.interval_summaries);
		// The package name plus "_preferences" in private mode (0) names the same file that the
		// preference screen stores its values in, so these reads see what the user saved.
		SharedPreferences prefs = getSharedPreferences(getPackageName() + "_preferences", 0);
		CheckBoxPreference notification = (CheckBoxPreference) findPreference("bgnotification");
		// A missing key reads as false, so a first run shows the off summary.
		notification.setSummary(prefs.getBoolean("bgnotification", false) ? R.string.summary_on : R.string.summary_off);
		notification.setOnPreferenceChangeListener(new BackgroundNotificationListener(this, notification));
		CheckBoxPreference vibrate = (CheckBoxPreference) findPreference("vibrate");
		vibrate.setSummary(prefs.getBoolean("vibrate", false) ? R.string.summary_on : R.string.summary_off);
		vibrate.setOnPreferenceChangeListener(new VibratePreferenceListener(this, vibrate));
		ListPreference interval = (ListPreference) findPreference("interval");
		interval.setOnPreferenceChangeListener(new IntervalPreferenceListener(this, interval));
		ListPreference start = (ListPreference) findPreference("starttime");
		start.setOnPreferenceChangeListener(new StartTimePreferenceListener(this, start));
		ListPreference end = (ListPreference) findPreference("endtime");
		end.setOnPreferenceChangeListener(new EndTimePreferenceListener(this, end));
	}
}
