package unnamed;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * An item of a shop as its detail page shows it: photos, texts, price, stock and SKU, the shop,
 * buyers' pictures, three related items and the latest comments.
 */
public class ItemDetail {
	public ActionResult2 status;
	public long id;
	public String title = "", price = "", description = "", params = "";
	public int stock;
	public long skuId;
	public Photos photos = new Photos();
	public Shop shop;
	/** HpPicItem entries. */
	public ArrayList buyerPictures;
	/** ShopItem2 entries. */
	public ArrayList relatedItems;
	public Comments comments = new Comments();
	/** The shop's pictures, for the picture viewer. */
	public ArrayList pictures;

	public ItemDetail(JsonNode json) {
		// StatusInfo is read first; when it is missing, ActionResult2 receives null.
		status = new ActionResult2(json.getField("StatusInfo"));
		// fill sets only plain fields such as id, title, price and stock; lists and nested objects
		// are built below.
		JsonNode.fill(this, json);
		// A null item class keeps the array's plain values, such as URL strings.
		photos.urls = JsonNode.list(json, "photos", null);
		// A missing shop object still yields a Shop with default fields, because its constructor
		// accepts null.
		shop = new Shop(json.optJSONObject("shop"));
		buyerPictures = JsonNode.list(json, "buyerPictures", HpPicItem.class);
		relatedItems = JsonNode.list(json, "relatedItems", ShopItem2.class);
		comments.items = JsonNode.list(json, "comments", FeedItem.class);
		pictures = JsonNode.list(json, "pictures", null);
	}

	public static class Photos {
		public java.util.List<String> urls;
	}

	public static class Comments {
		public ArrayList<FeedItem> items;
	}

	public static class Shop {
		public long id, contactUid, ownerUid;
		public String name = "";
		public ActionItem action;
		public Image image = new Image();

		Shop(JSONObject json) {
			JsonNode.fill(this, json);
			// ActionItem receives null when the shop has no action object.
			action = new ActionItem(json == null ? null : json.optJSONObject("action"));
			// optString returns an empty string when the image key is absent.
			image.path = json == null ? "" : json.optString("image");
		}
	}

	public static class Image implements Serializable {
		public String path = "";
	}
}
