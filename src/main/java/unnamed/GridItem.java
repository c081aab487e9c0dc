package unnamed;

import org.json.JSONObject;

import java.util.ArrayList;

/** One entry of a list or grid: image, texts, the actions it opens, and its tile or goods style. */
public class GridItem {
	public String imageUrl = "";
	public String title = "";
	public String summary = "";
	public String tag = "";
	public ArrayList actions;
	public Tile tile;
	public Style style;
	/** Where the entry is on a map; its coordinates are "" when it has none. */
	public Detail detail;

	/**
	 * Only tile and style stay null when absent. detail and its mapInfo are always built, even
	 * from a null json.
	 */
	public GridItem(JSONObject json) {
		JsonNode.fill(this, json);
		actions = JsonNode.list(json, "actions", ActionItem.class);
		if (json != null && json.optJSONObject("tile") != null)
			tile = new Tile(json.optJSONObject("tile"));
		if (json != null && json.optJSONObject("style") != null)
			style = new Style(json.optJSONObject("style"));
		detail = new Detail(json == null ? null : json.optJSONObject("detail"));
	}

	public static class Detail {
		public MapInfo mapInfo;

		Detail(JSONObject json) {
			mapInfo = new MapInfo(json == null ? null : json.optJSONObject("mapInfo"));
		}
	}

	/** Type 1 shows the entry as a priced tile. */
	public static class Tile {
		public int type;
		public TileInfo info;

		/**
		 * A Tile is built only when "tile" is an object. info is always built, even when "info" is
		 * missing.
		 */
		Tile(JSONObject json) {
			JsonNode.fill(this, json);
			info = new TileInfo(json.optJSONObject("info"));
		}
	}

	public static class TileInfo {
		public String image = "";
		public String title = "";
		/**
		 * price defaults to "0", while the other texts default to empty.
		 */
		public String price = "0";
		public String oldPrice = "";
		public String label = "";
		public int style;

		TileInfo(JSONObject json) {
			JsonNode.fill(this, json);
		}
	}

	/** Type 1 shows the entry as a goods banner. */
	public static class Style {
		public int type;
		public Goods goods;

		/**
		 * A Style is built only when "style" is an object. goods is always built.
		 */
		Style(JSONObject json) {
			JsonNode.fill(this, json);
			goods = new Goods(json.optJSONObject("goods"));
		}
	}

	public static class Goods {
		public String imageUrl = "";
		public String title = "";
		public String price = "";
		public String originalPrice = "";

		Goods(JSONObject json) {
			JsonNode.fill(this, json);
		}
	}
}
