/*
 * Builds a personal-centre row from JSON. JsonNode.fill fills the scalar fields, the images array
 * becomes the images list, and the nested action object becomes an ActionItem.
 */
package unnamed;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.List;

/** A personal-centre row: its images, title, price (or none) and the action it opens. */
public class PersonalCenterItem implements Serializable {
	public List images;
	public String title = "";
	public Price price;
	public ActionItem action;

	public PersonalCenterItem(JSONObject json) {
		JsonNode.fill(this, json);
		images = JsonNode.list(json, "images", null);
		// The price is created only when a price object is present. Otherwise it stays null, and
		// the list shows empty text for it.
		if (json.optJSONObject("price") != null)
			price = new Price(json.optJSONObject("price"));
		action = new ActionItem(json.optJSONObject("action"));
	}

	public static class Price implements Serializable {
		public String text = "";

		Price(JSONObject json) {
			JsonNode.fill(this, json);
		}

		public String getText() {
			return text;
		}
	}
}
