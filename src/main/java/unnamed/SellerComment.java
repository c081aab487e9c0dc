package unnamed;

/** The buyer's note to one seller, sent with the order. */
public class SellerComment {
	public int sellerId;
	public String text = "";

	/**
	 * The note text starts empty, never null.
	 */
	public SellerComment(int sellerId) {
		this.sellerId = sellerId;
	}
}
