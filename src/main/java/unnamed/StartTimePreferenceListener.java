/*
 * Saves the chosen start hour of a list preference as the "starttime" string in the app's
 * preference file. It also shows the value with an hour suffix as the summary.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.ListPreference;
import android.preference.Preference;

import cn.zhui.client3503308.LocalSettingsActivity;
import cn.zhui.client3503308.R;

public final class StartTimePreferenceListener implements Preference.OnPreferenceChangeListener
{
    private LocalSettingsActivity activity;
    private ListPreference preference;
    
    public StartTimePreferenceListener(final LocalSettingsActivity activity, final ListPreference preference) {
        this.activity = activity;
        this.preference = preference;
    }
    
    @Override
    public final boolean onPreferenceChange(final Preference preference, final Object newValue) {
        // The summary is the raw value plus the suffix; "8" shows as "8" followed by the
        // hour_suffix string.
        this.preference.setSummary((String)newValue + this.activity.getString(R.string.hour_suffix));
        final SharedPreferences.Editor editor = this.activity.getSharedPreferences("cn.zhui.client3503308_preferences", Context.MODE_PRIVATE).edit();
        editor.putString("starttime", (String)newValue);
        editor.commit();
        // Returning true lets the ListPreference also store the new value.
        return true;
    }
}
