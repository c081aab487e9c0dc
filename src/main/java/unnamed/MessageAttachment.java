package unnamed;

import org.json.JSONObject;

/** A file sent with a chat message: its image, name and size. */
public class MessageAttachment {
	public int id;
	public String imageUrl = "";
	public String name = "";
	public Size size;

	public MessageAttachment(JSONObject json) {
		JsonNode.fill(this, json);
		// A missing "size" reads as 0 and shows as "0 B".
		size = new Size(json.optLong("size"));
	}

	public static class Size {
		private final long bytes;

		Size(long bytes) {
			this.bytes = bytes;
		}

		/** The size in KB, or in bytes below one KB. */
		public String format() {
			// For example, 1536 bytes gives "1.5 KB"; Locale.US keeps a dot as the decimal mark.
			return bytes < 1024 ? bytes + " B" : String.format(java.util.Locale.US, "%.1f KB", bytes / 1024.0);
		}
	}
}
