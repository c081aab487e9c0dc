/*
 * Fills the receiver list from an answer's "items" array; the no-argument constructor leaves an
 * empty list.
 */
package unnamed;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/** The signed-in user's receivers (ReceiverInfo). */
public class AddressInfo implements Serializable {
	public ArrayList items = new ArrayList();

	public AddressInfo() {
	}

	public AddressInfo(JSONObject json) {
		items = JsonNode.list(json, "items", ReceiverInfo.class);
	}
}
