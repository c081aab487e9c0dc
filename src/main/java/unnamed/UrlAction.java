package unnamed;

/** What a link in a page asks for: an action, a group, or a page the WebView loads itself. */
public class UrlAction {
	public UrlActionType type = UrlActionType.NONE;
	/** The number in the link: the action's index or the group's id. */
	public String value = "";
	public boolean loadInWebView;
	public boolean reload;
	public String url = "";
	public String navId = "";
}
