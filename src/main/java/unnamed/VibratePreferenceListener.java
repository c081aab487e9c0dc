package unnamed;

import android.preference.CheckBoxPreference;
import android.preference.Preference;

import cn.zhui.client3503308.LocalSettingsActivity;

public final class VibratePreferenceListener implements Preference.OnPreferenceChangeListener
{
    private LocalSettingsActivity activity;
    private CheckBoxPreference preference;
    
    public VibratePreferenceListener(final LocalSettingsActivity activity, final CheckBoxPreference preference) {
        super();
        this.activity = activity;
        this.preference = preference;
    }
    
    @Override
    public final boolean onPreferenceChange(final Preference preference, final Object o) {
        this.preference.setSummary(((Boolean)o) ? this.activity.getString(2131165338) : this.activity.getString(2131165339));
        this.activity.getSharedPreferences("cn.zhui.client3503308_preferences", 0).edit().putBoolean("vibrate", (Boolean)o).commit();
        return true;
    }
}
