package unnamed;

/** The answer to a sign-in with user and password: the new session's login string. */
public final class LoginResult extends ApiResult {
	public String loginStr = "";

	public LoginResult(JsonNode node) {
		super(node);
		// Runs after super(node), filling this class's own fields, such as loginStr, from the same
		// node.
		JsonNode.fill(this, node);
	}
}
