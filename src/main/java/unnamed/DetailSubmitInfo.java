package unnamed;

/** What the order form submits: the amount; and the coupon chosen for its figures (0: none). */
public class DetailSubmitInfo {
	/**
	 * Starts at 1, so an untouched form submits an amount of 1.
	 */
	public int quantity = 1;
	public int couponId;
}
