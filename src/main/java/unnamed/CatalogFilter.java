package unnamed;

import cn.zhui.client3503308.view.ActionView;

/** The checked options of a checkbox field: its name and the values as "3,7,". */
public class CatalogFilter {
	public String name;
	public String value;

	/**
	 * The view argument is not stored; only name and value are kept.
	 */
	public CatalogFilter(ActionView view, String name, String value) {
		this.name = name;
		this.value = value;
	}
}
