package unnamed;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One action the server offers: what to open (type), with which ids and parameters, and how to
 * show it in a menu.
 */
public class ActionItem implements Serializable {
	/**
	 * Chooses what ActionLauncher.open does, for example 100 for the home screen and 15 for the
	 * web app mode. Types it does not list open as a BaseActivity page.
	 */
	public int type;
	public int actionId;
	public String sourceId = "";
	public String actionParam = "";
	/**
	 * When false, the page is started with FLAG_ACTIVITY_NO_HISTORY and leaves the back stack once
	 * the user leaves it.
	 */
	public boolean keepHistory = true;
	public String url = "";
	/**
	 * The server whose base URL requestAction calls.
	 */
	public String server = "";
	/**
	 * loadList reads its cache only when this is 0 or more, so a negative value always goes to the
	 * server.
	 */
	public int cacheTime;
	public String title = "";
	public String iconUrl = "";
	public int viewType;
	/** 1 keeps a page's toolbar in place of its floating buttons. */
	public int showMode;
	/** Among an entry's actions, the one a tap opens. */
	public boolean isDefault;
	/** 10 and 11 show an icon beside a tag's title. */
	public int iconType;
	/** The entry whose list to show (an image item's id). */
	public String targetId = "";
	/** Asked and confirmed: it runs without asking again. */
	public boolean confirmed;
	public boolean enabled = true;
	/** The tab shown among an order's parcels. */
	public boolean selected;
	/** An evaluation of an order (not the finish of one). */
	public boolean isOrder;
	/** The districts that a nearby-shop list (type 280) can be narrowed to; the first is shown first. */
	public ArrayList districts = new ArrayList();
	/** How a payment page shows its controls. */
	public int uiControl;

	public ActionItem() {
	}

	/**
	 * Fills the plain fields from the JSON, then replaces districts with City entries parsed from
	 * "districts".
	 */
	public ActionItem(JSONObject json) {
		JsonNode.fill(this, json);
		districts = JsonNode.list(json, "districts", City.class);
	}
}
