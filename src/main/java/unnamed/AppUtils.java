package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import cn.zhui.client3503308.LoginActivity;
import cn.zhui.client3503308.MyApplication;

import java.security.MessageDigest;

/** Small helpers the screens share. */
public final class AppUtils {
	private AppUtils() {
	}

	public static int dipToPx(Context context, float dip) {
		return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	/** True when signed in (the session has a login string); otherwise opens the sign-in and returns false. */
	public static boolean checkLogin(Context context) {
		MyApplication.loggedIn = !ServerConfig.loginString.equals("");
		if (MyApplication.loggedIn)
			return true;
		Intent intent = new Intent(context, LoginActivity.class);
		intent.putExtra("isExtends", true);
		if (!(context instanceof Activity))
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
		return false;
	}

	/** The MD5 of the text as 32 hex digits. */
	public static String hash(String text) {
		try {
			StringBuilder out = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8")))
				out.append(String.format("%02x", b & 0xff));
			return out.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** The drawable with that name, or 0. */
	public static int getResourceId(Context context, String name) {
		return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
	}

	/** A price with two decimals; a text that is not a number stays as it is. */
	public static String formatPrice(String price) {
		try {
			return String.format(java.util.Locale.US, "%.2f", Double.parseDouble(price));
		} catch (NumberFormatException e) {
			return price;
		}
	}

	/** True when a network connection is up. */
	public static boolean isNetworkAvailable(Context context) {
		android.net.NetworkInfo info = ((android.net.ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
