package unnamed;

/** How many of the user's orders are to pay, to ship, shipped, to evaluate and in dispute. */
public class OrderCountResponse {
	public ActionResult2 status;
	public int firstCount;
	public int secondCount;
	public int thirdCount;
	public int fourthCount;
	public int fifthCount;

	public OrderCountResponse(JsonNode json) {
		status = new ActionResult2(json.getField("StatusInfo"));
		// Fills the five counts, which otherwise stay at their default of 0.
		JsonNode.fill(this, json);
	}
}
