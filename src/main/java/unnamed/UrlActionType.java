/*
 * The kinds of page link that UrlAction tells apart; NONE is UrlAction's default.
 */
package unnamed;

public enum UrlActionType {
	NONE, URL, ACTION, ACTIONGROUP
}
