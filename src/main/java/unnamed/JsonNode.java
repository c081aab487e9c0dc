package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;

/**
 * A JSON object as the server answers it. Model classes read their fields from it by name.
 */
public class JsonNode extends JSONObject {

	public JsonNode(String json) throws JSONException {
		super(json);
	}

	public JsonNode(JSONObject source) throws JSONException {
		// A null source becomes an empty object. The copy goes through toString, so nested values
		// are parsed again.
		super(source == null ? "{}" : source.toString());
	}

	/** The child object under the key, or null when there is none. */
	public JsonNode getField(String key) {
		JSONObject child = optJSONObject(key);
		try {
			// A parse error here gives null, the same as a missing key.
			return child == null ? null : new JsonNode(child);
		} catch (JSONException e) {
			return null;
		}
	}

	/**
	 * Sets each non-static field of the target whose name is a key of the JSON object and whose
	 * type is a String, a number or a boolean.
	 */
	public static void fill(Object target, JSONObject json) {
		if (json == null)
			return;
		// Superclasses are walked too, so inherited fields are filled as well.
		for (Class<?> c = target.getClass(); c != Object.class; c = c.getSuperclass()) {
			for (Field f : c.getDeclaredFields()) {
				// Keys with no matching field are skipped. Fields of other types, such as lists
				// and objects, are left for the caller.
				if (Modifier.isStatic(f.getModifiers()) || !json.has(f.getName()))
					continue;
				// Needed for private fields; it makes no difference for public ones.
				f.setAccessible(true);
				try {
					Class<?> t = f.getType();
					String k = f.getName();
					// isNull is checked first because optString would turn a JSON null into the
					// text "null". Unparsable numbers give 0 or NaN, and booleans give false.
					if (t == String.class)
						f.set(target, json.isNull(k) ? "" : json.optString(k));
					else if (t == int.class)
						f.setInt(target, json.optInt(k));
					else if (t == long.class)
						f.setLong(target, json.optLong(k));
					else if (t == double.class)
						f.setDouble(target, json.optDouble(k));
					else if (t == float.class)
						f.setFloat(target, (float) json.optDouble(k));
					else if (t == boolean.class)
						f.setBoolean(target, json.optBoolean(k));
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				}
			}
		}
	}

	/**
	 * The array under the key as a list, each object made with the item class's JSONObject
	 * constructor; plain values are kept as they are.
	 */
	public static ArrayList list(JSONObject json, String key, Class<?> itemClass) {
		ArrayList result = new ArrayList();
		JSONArray array = json == null ? null : json.optJSONArray(key);
		// A missing key or a value that is not an array gives an empty list, never null.
		if (array == null)
			return result;
		try {
			for (int i = 0; i < array.length(); i++) {
				Object o = array.get(i);
				// itemClass needs a public constructor that takes a JSONObject; any failure there
				// becomes an IllegalStateException.
				result.add(o instanceof JSONObject && itemClass != null
						? itemClass.getConstructor(JSONObject.class).newInstance(o) : o);
			}
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		return result;
	}
}
