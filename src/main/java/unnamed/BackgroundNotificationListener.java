package unnamed;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;
import android.preference.Preference;

import cn.zhui.client3503308.CheckNewService;
import cn.zhui.client3503308.LocalSettingsActivity;
import cn.zhui.push.TuisongService;

public final class BackgroundNotificationListener implements Preference.OnPreferenceChangeListener
{
    private LocalSettingsActivity activity;
    private CheckBoxPreference preference;
    
    public BackgroundNotificationListener(final LocalSettingsActivity activity, final CheckBoxPreference preference) {
        super();
        this.activity = activity;
        this.preference = preference;
    }
    
    @Override
    public final boolean onPreferenceChange(final Preference preference, final Object o) {
        final SharedPreferences.Editor edit = this.activity.getSharedPreferences("cn.zhui.client3503308_preferences", 0).edit();
        if ((Boolean)o) {
            if (this.activity.getString(2131165725).equals("http")) {
                this.activity.startService(new Intent(this.activity, CheckNewService.class));
            }
            if (this.activity.getString(2131165725).equals("socket")) {
                this.activity.startService(new Intent(this.activity, TuisongService.class));
            }
            this.preference.setSummary(this.activity.getString(2131165338));
            edit.putBoolean("bgnotification", true);
            edit.commit();
        }
        else {
            if (this.activity.getString(2131165725).equals("http")) {
                this.activity.stopService(new Intent(this.activity, CheckNewService.class));
            }
            if (this.activity.getString(2131165725).equals("socket")) {
                this.activity.stopService(new Intent(this.activity, TuisongService.class));
            }
            this.preference.setSummary(this.activity.getString(2131165339));
            edit.putBoolean("bgnotification", false);
            edit.commit();
        }
        return true;
    }
}
