package unnamed;

import java.util.ArrayList;
import java.util.List;

/** The uploaded pictures made from one chosen photo. */
public class PicGroup {
	public List pics = new ArrayList();

	/**
	 * A group always starts with exactly the one picture given.
	 */
	public PicGroup(PicInfo pic) {
		pics.add(pic);
	}
}
