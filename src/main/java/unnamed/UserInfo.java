package unnamed;

/** The signed-in user as the screens know it. */
public class UserInfo {
	/**
	 * Starts as an empty string, not null.
	 */
	public String userId = "";
}
