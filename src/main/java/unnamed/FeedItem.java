package unnamed;

import org.json.JSONObject;

import java.util.ArrayList;

/** A comment as a list shows it: its author, text, pictures and likes. */
public class FeedItem {
	public long id;
	/** The author's user id; a reply names it. */
	public long authorId;
	/** The user whose home page a tap on the author opens; 0 for none. */
	public long homepageUid;
	public String name = "";
	public String avatarUrl = "";
	public int vipLevel;
	/** 1 male, 2 female, 0 not given. */
	public int gender;
	public String time = "";
	public String content = "";
	public ArrayList images;
	public int likeCount;
	/** The signed-in user wrote it, so may delete it. */
	public boolean canDelete;

	public FeedItem(JSONObject json) {
		JsonNode.fill(this, json);
		// images is read after fill, so this list is what the field holds; no element class is
		// given.
		images = JsonNode.list(json, "images", null);
	}
}
