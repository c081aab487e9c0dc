/*
 * STAND-IN SERVER: server-defined forms. /action/Execute answers a form of the seed ("forms") by
 * its ActionID, or, with Submit=1, checks the required fields, keeps what was sent and answers a
 * result page; /action/Catalog answers the child options of a chosen parent option.
 */
package stubs;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FormEndpoints {
	/** Every accepted submission: the form's id and each field's value as sent. */
	public static final List<JSONObject> submitted = Collections.synchronizedList(new ArrayList<JSONObject>());

	private FormEndpoints() {
	}

	static void register(final StubServer server) {
		final JSONObject forms = server.seed.optJSONObject("forms");
		server.on("/action/Execute", r -> {
			JSONObject form = forms.getJSONObject("forms").optJSONObject(r.param("ActionID"));
			if (form == null)
				return StubServer.fail("No such form");
			JSONArray items = form.getJSONArray("formItems");
			if (!r.param("Submit").equals("1"))
				return StubServer.ok().put("type", 0).put("title", form.getString("title")).put("formItems", items)
						.put("actions", new JSONArray().put(new JSONObject().put("type", 30).put("actionId", r.param("ActionID"))
								.put("title", form.getString("button")).put("actionParam", "&Submit=1")));
			JSONObject values = new JSONObject().put("form", r.param("ActionID"));
			for (int i = 0; i < items.length(); i++) {
				JSONObject item = items.getJSONObject(i);
				String name = item.getString("name");
				if (item.optBoolean("required") && r.param(name).trim().isEmpty())
					return StubServer.fail("Please fill in: " + item.getString("title"));
				values.put(name, r.param(name));
				if (item.getInt("type") >= 5)
					values.put(name + "Name", r.param(name + "Name"));
			}
			submitted.add(values);
			return StubServer.ok().put("type", 1).put("title", form.getString("title"))
					.put("content", "Received, number " + submitted.size() + ". Thank you, " + r.param(items.getJSONObject(0).getString("name")) + ".");
		});
		server.on("/action/Catalog", r -> {
			JSONObject catalog = forms.getJSONObject("catalogs").optJSONObject(r.param("CataLogID"));
			if (catalog == null || !catalog.has(r.param("CataValue")))
				return StubServer.fail("No such catalog option");
			return StubServer.ok().put("entries", catalog.getJSONArray(r.param("CataValue")));
		});
	}
}
