package unnamed;

import java.io.Serializable;

/** The signed-in user as the user centre shows it. */
public class UserInfoResult implements Serializable {
	public ActionResult2 status;
	public User user = new User();

	public UserInfoResult(JsonNode json) {
		status = new ActionResult2(json.getField("StatusInfo"));
		// user is created up front and never replaced, so it is never null, even when "user" is
		// missing.
		JsonNode.fill(user, json.optJSONObject("user"));
	}

	public static class User implements Serializable {
		public String name = "";
		public String avatarUrl = "";
	}
}
