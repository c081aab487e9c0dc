package cn.zhui.push;

import android.content.SharedPreferences;

import java.util.UUID;

import cn.zhui.client3503308.CheckNewService;

/**
 * The push mode of the new-message check: the device gets a push id ("TSID") that goes with
 * every check, and "haveSend" records that the server has had it.
 */
public class TuisongService extends CheckNewService {
	@Override
	protected String extraParams() {
		SharedPreferences prefs = prefs();
		// The push id is created once, on the first check with no stored id. A new id sets
		// haveSend to false until a check completes.
		if (prefs.getString("TSID", "").equals("")) {
			prefs.edit().putString("TSID", UUID.randomUUID().toString()).putBoolean("haveSend", false).commit();
		}
		return "TSID=" + prefs.getString("TSID", "");
	}

	@Override
	protected void onChecked() {
		// This is set after every completed check, so it stays true until a new id is created.
		prefs().edit().putBoolean("haveSend", true).commit();
	}
}
