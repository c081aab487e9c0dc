package unnamed;

import java.io.Serializable;

/** The user with the personal info: the latest dynamic and the actions offered with it. */
public class UserInfoResponse extends UserInfoResult {
	public PersonalInfo personalInfo;

	public UserInfoResponse(JsonNode json) {
		super(json);
		// personalInfo stays null without this object. With it, dynamic is still null when
		// "dynamic" is missing.
		if (json.optJSONObject("personalInfo") != null) {
			personalInfo = new PersonalInfo();
			if (json.optJSONObject("personalInfo").optJSONObject("dynamic") != null)
				personalInfo.dynamic = new FriendDynamicItem(json.optJSONObject("personalInfo").optJSONObject("dynamic"));
		}
	}

	public static class PersonalInfo implements Serializable {
		public FriendDynamicItem dynamic;
	}
}
