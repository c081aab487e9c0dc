package unnamed;

import android.content.Context;

import cn.zhui.client3503308.R;

import java.net.URLEncoder;

/** Where the server is and what every request carries. */
public final class ServerConfig {
	/** The page extension of the server's endpoints. */
	public static String pageExtension = "aspx";
	/** The session's login string, kept in the "login" preferences as "loginstr". */
	public static String loginString = "";
	/** The last location fix as "latitude,longitude". */
	public static String location = "";

	private ServerConfig() {
	}

	/** The base URL without a trailing "/": the server setting unless the action names another. */
	public static String getBaseUrl(Context context, String server) {
		// A null or empty server falls back to the server_url resource.
		String url = (server == null || server.equals("")) ? context.getString(R.string.server_url) : server;
		// Only one trailing slash is removed, so "a//" becomes "a/".
		return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
	}

	/** The query parameters every request carries, starting with "&": login, location, device, version. */
	public static String getCommonParams(Context context) {
		try {
			String version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
			// The version name is appended without encoding.
			return "&loginstr=" + URLEncoder.encode(loginString, "UTF-8") + "&location="
					+ URLEncoder.encode(location, "UTF-8") + "&device=android&version=" + version;
		} catch (Exception e) {
			// Any failure, such as missing package info, becomes an unchecked exception, so
			// callers handle no checked error.
			throw new IllegalStateException(e);
		}
	}
}
