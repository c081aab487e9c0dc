package unnamed;

import android.content.SharedPreferences;
import android.preference.ListPreference;
import android.preference.Preference;

import cn.zhui.client3503308.LocalSettingsActivity;

public final class EndTimePreferenceListener implements Preference.OnPreferenceChangeListener
{
    private LocalSettingsActivity activity;
    private ListPreference preference;
    
    public EndTimePreferenceListener(final LocalSettingsActivity activity, final ListPreference preference) {
        super();
        this.activity = activity;
        this.preference = preference;
    }
    
    @Override
    public final boolean onPreferenceChange(final Preference preference, final Object o) {
        this.preference.setSummary((String)o + this.activity.getString(2131165205));
        final SharedPreferences.Editor edit = this.activity.getSharedPreferences("cn.zhui.client3503308_preferences", 0).edit();
        edit.putString("endtime", (String)o);
        edit.commit();
        return true;
    }
}
