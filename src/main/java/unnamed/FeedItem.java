package unnamed;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/** A comment on an item: its author, text and time; deletable when it is the signed-in user's. */
public class FeedItem implements Serializable {
	public long commentId;
	public long authorId;
	public long homepageUserId;
	public String avatarUrl = "";
	public String nickName = "";
	public int gender;
	public String content = "";
	public String timeText = "";
	public boolean deletable;
	public ArrayList images;

	public FeedItem(JSONObject json) {
		JsonNode.fill(this, json);
		images = JsonNode.list(json, "images", null);
	}
}
