package unnamed;

import android.content.Context;

import cn.zhui.client3503308.MyApplication;

import java.security.MessageDigest;

/** Small helpers the screens share. */
public final class AppUtils {
	private AppUtils() {
	}

	public static int dipToPx(Context context, float dip) {
		return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	/** True when signed in. */
	public static boolean checkLogin(Context context) {
		return MyApplication.loggedIn;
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
}
