package unnamed;

import java.io.Serializable;

/** What a page opens inside: the group whose actions become its tabs. */
public class InnerItem implements Serializable {
	/**
	 * Serializing this object also serializes group and extra, so both must be serializable.
	 */
	public boolean showTabs;
	public ActionGroup group;
	public Object extra;

	public InnerItem(boolean showTabs, ActionGroup group, Object extra) {
		this.showTabs = showTabs;
		this.group = group;
		this.extra = extra;
	}
}
