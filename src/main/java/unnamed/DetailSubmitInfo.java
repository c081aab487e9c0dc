package unnamed;

/** What the order form submits: the amount. */
public class DetailSubmitInfo {
	public int quantity = 1;
}
