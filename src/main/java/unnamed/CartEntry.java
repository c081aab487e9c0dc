package unnamed;

/** A row of the order cart: a seller's group head (name null) or one of its items. */
public class CartEntry {
	/** The spec text of a group head. */
	public static class Spec {
		public String text = "";

		public String format() {
			return text;
		}
	}

	/**
	 * Text fields start empty rather than null; only name starts null, marking a group head until
	 * it is set.
	 */
	public String name;
	public String title = "";
	public String subtitle = "";
	public Spec spec = new Spec();
	public int count;
	public boolean hasOptions;
	public int groupId;
	public int tagFlag;
	public String tag = "";
	public int noteFlag;
	public String note = "";
	public double price;
	public int stock;
	public String skuId = "";
}
