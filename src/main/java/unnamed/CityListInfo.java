package unnamed;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/** The places under one parent: the picker shows them when there are any. */
public class CityListInfo implements Serializable {
	public ActionResult2 status;
	public boolean hasSubCities;
	public ArrayList cities;

	public CityListInfo(JSONObject json) {
		status = new ActionResult2(json.optJSONObject("StatusInfo"));
		hasSubCities = json.optBoolean("hasSubCities");
		// cities is read whatever hasSubCities says; each element becomes a City.
		cities = JsonNode.list(json, "cities", City.class);
	}
}
