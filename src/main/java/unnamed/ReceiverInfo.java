package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/** A receiver's address: its region ids, street, name and numbers, and whether it is the default. */
public class ReceiverInfo implements Serializable {
	public int id;
	public int provinceId;
	public int cityId;
	public int districtId;
	public String address = "";
	public String fullAddress = "";
	public String receiverName = "";
	public String mobileNumber = "";
	public String postCode = "";
	public String areaCode = "";
	public String phone = "";
	public String phoneExt = "";
	public boolean isDefault;

	/**
	 * A new address has every id at zero, every string empty, and isDefault false.
	 */
	public ReceiverInfo() {
	}

	/**
	 * The fields are filled by JsonNode.fill from the JSON object.
	 */
	public ReceiverInfo(JSONObject json) {
		JsonNode.fill(this, json);
	}
}
