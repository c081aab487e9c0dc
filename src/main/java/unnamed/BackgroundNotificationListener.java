/*
 * Turns background notifications on or off from a checkbox preference. Checking the box starts a
 * background service and unchecking stops it. It also updates the summary text and saves the
 * "bgnotification" flag to the app's preference file.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;
import android.preference.Preference;

import cn.zhui.client3503308.CheckNewService;
import cn.zhui.client3503308.LocalSettingsActivity;
import cn.zhui.client3503308.R;
import cn.zhui.push.TuisongService;

public final class BackgroundNotificationListener implements Preference.OnPreferenceChangeListener
{
    private LocalSettingsActivity activity;
    private CheckBoxPreference preference;
    
    public BackgroundNotificationListener(final LocalSettingsActivity activity, final CheckBoxPreference preference) {
        this.activity = activity;
        this.preference = preference;
    }
    
    @Override
    public final boolean onPreferenceChange(final Preference preference, final Object newValue) {
        // Writes go to the app-named preference file, the same file the start, end and vibrate
        // listeners use.
        final SharedPreferences.Editor editor = this.activity.getSharedPreferences("cn.zhui.client3503308_preferences", Context.MODE_PRIVATE).edit();
        if ((Boolean)newValue) {
            // The service is chosen by the built-in default receive type resource, not by a stored
            // setting. "http" picks CheckNewService, "socket" picks TuisongService, and any other
            // value starts or stops neither.
            if (this.activity.getString(R.string.preference_receive_type_default).equals("http")) {
                this.activity.startService(new Intent(this.activity, CheckNewService.class));
            }
            if (this.activity.getString(R.string.preference_receive_type_default).equals("socket")) {
                this.activity.startService(new Intent(this.activity, TuisongService.class));
            }
            this.preference.setSummary(this.activity.getString(R.string.summary_on));
            editor.putBoolean("bgnotification", true);
            // commit writes to disk synchronously on this thread before the handler returns.
            editor.commit();
        }
        else {
            if (this.activity.getString(R.string.preference_receive_type_default).equals("http")) {
                this.activity.stopService(new Intent(this.activity, CheckNewService.class));
            }
            if (this.activity.getString(R.string.preference_receive_type_default).equals("socket")) {
                this.activity.stopService(new Intent(this.activity, TuisongService.class));
            }
            this.preference.setSummary(this.activity.getString(R.string.summary_off));
            editor.putBoolean("bgnotification", false);
            editor.commit();
        }
        // Returning true also lets the CheckBoxPreference store and show the new checked state.
        return true;
    }
}
