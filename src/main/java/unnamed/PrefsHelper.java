package unnamed;

import android.content.SharedPreferences;

/** Writes one preference at a time and commits it. */
public final class PrefsHelper {
	private SharedPreferences preferences;

	public PrefsHelper(SharedPreferences preferences) {
		this.preferences = preferences;
	}

	public void put(String key, String value) {
		// commit writes synchronously, blocking the calling thread until the write finishes.
		preferences.edit().putString(key, value).commit();
	}

	public void put(String key, boolean value) {
		preferences.edit().putBoolean(key, value).commit();
	}
}
