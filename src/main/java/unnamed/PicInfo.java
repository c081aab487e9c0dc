package unnamed;

/** An uploaded picture, known to the server by its id. */
public class PicInfo {
	/**
	 * This is the id the upload returned, stored unchanged.
	 */
	public String picId;

	public PicInfo(String picId) {
		this.picId = picId;
	}
}
