package unnamed;

/** The answer to a sign-in with phone and code: the signed-in user. */
public final class LoginResult2 extends ApiResult {
	public JsonNode user;

	public LoginResult2(JsonNode node) {
		super(node);
		// Keeps the user node as is, for callers to read its fields from.
		user = node.getField("user");
	}
}
