/*
 * Builds a product page's layout from JSON. Each section is filled from its own sub-object by
 * field name, and string fields start as empty strings so a missing key leaves "". The four
 * actions and the two banners are built only when their objects are present, and are null
 * otherwise.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * A product page's layout: the product, its promotion, a second banner, the thumbnail section and
 * list, and the actions that its banners, promotion and thumbnail section open (null when none).
 * No text is null.
 */
public class DetailData {
	public Product product;
	public Promo promo;
	public SecondBanner secondBanner;
	public ThumbSection thumbSection;
	public ArrayList thumbnails;
	public ActionItem bannerItem, promoItem, secondBannerItem, thumbItem;

	public DetailData(JSONObject json) {
		// The product's sub-object may be null. Product guards against that itself when it reads
		// images and the banner.
		product = new Product(json.optJSONObject("product"));
		promo = new Promo();
		JsonNode.fill(promo, json.optJSONObject("promo"));
		secondBanner = new SecondBanner(json.optJSONObject("secondBanner"));
		thumbSection = new ThumbSection();
		JsonNode.fill(thumbSection, json.optJSONObject("thumbSection"));
		thumbnails = JsonNode.list(json, "thumbnails", ThumbnailItem.class);
		bannerItem = action(json, "bannerAction");
		promoItem = action(json, "promoAction");
		secondBannerItem = action(json, "secondBannerAction");
		thumbItem = action(json, "thumbAction");
	}

	/**
	 * Returns null rather than an empty action when the key is missing, so callers test for null
	 * to tell whether that part opens anything.
	 */
	private static ActionItem action(JSONObject json, String key) {
		return json.optJSONObject(key) == null ? null : new ActionItem(json.optJSONObject(key));
	}

	/**
	 * Returns null when either the parent object or its "banner" object is missing. Product and
	 * SecondBanner both use it.
	 */
	private static Banner banner(JSONObject json) {
		if (json == null || json.optJSONObject("banner") == null)
			return null;
		Banner banner = new Banner();
		JsonNode.fill(banner, json.optJSONObject("banner"));
		return banner;
	}

	public static class Product {
		public String html = "", title = "", subtitle = "", description = "", price = "", sale = "", stock = "", unit = "";
		public String[] images;
		public Banner banner;

		Product(JSONObject json) {
			JsonNode.fill(this, json);
			JSONArray list = json == null ? null : json.optJSONArray("images");
			// With no "images" array the length is 0, so images is an empty array and never null.
			// A three-element array gives images[0] to images[2], each read with optString.
			images = new String[list == null ? 0 : list.length()];
			for (int i = 0; i < images.length; i++)
				images[i] = list.optString(i);
			banner = banner(json);
		}
	}

	public static class Banner {
		public boolean visible, disabled;
		public int style;
		public String text = "";
	}

	public static class Promo {
		public String subtitle = "", title = "", summary = "", description = "";
	}

	public static class SecondBanner {
		public String text = "";
		public Banner banner;

		SecondBanner(JSONObject json) {
			JsonNode.fill(this, json);
			banner = banner(json);
		}
	}

	public static class ThumbSection {
		public String category = "", text = "", iconUrl = "", image = "";
	}
}
