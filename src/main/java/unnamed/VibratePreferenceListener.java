/*
 * Stores the vibrate checkbox as the "vibrate" flag in the app's preference file. It shows the
 * matching on or off summary.
 */
package unnamed;

import android.content.Context;
import android.preference.CheckBoxPreference;
import android.preference.Preference;

import cn.zhui.client3503308.LocalSettingsActivity;
import cn.zhui.client3503308.R;

public final class VibratePreferenceListener implements Preference.OnPreferenceChangeListener
{
    private LocalSettingsActivity activity;
    private CheckBoxPreference preference;
    
    public VibratePreferenceListener(final LocalSettingsActivity activity, final CheckBoxPreference preference) {
        this.activity = activity;
        this.preference = preference;
    }
    
    @Override
    public final boolean onPreferenceChange(final Preference preference, final Object newValue) {
        // newValue is cast to Boolean, so this listener must only be attached to a checkbox-style
        // preference.
        this.preference.setSummary(((Boolean)newValue) ? this.activity.getString(R.string.summary_on) : this.activity.getString(R.string.summary_off));
        this.activity.getSharedPreferences("cn.zhui.client3503308_preferences", Context.MODE_PRIVATE).edit().putBoolean("vibrate", (Boolean)newValue).commit();
        // Returning true lets the checkbox take the new state as well.
        return true;
    }
}
