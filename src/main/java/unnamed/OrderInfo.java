package unnamed;

/** The order a row of the order list stands for. */
public class OrderInfo {
	/**
	 * Only the order id is kept, and it can't change once set.
	 */
	public final int id;

	public OrderInfo(int id) {
		this.id = id;
	}
}
