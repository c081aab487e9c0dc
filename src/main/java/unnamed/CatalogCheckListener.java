package unnamed;

import android.widget.CompoundButton;

import cn.zhui.client3503308.view.ActionView;

public final class CatalogCheckListener implements android.widget.CompoundButton.OnCheckedChangeListener {
	private ActionView view;
	private ActionFormItem item;

	public CatalogCheckListener(ActionView actionView, ActionFormItem formItem)
	{
	    view = actionView;
	    item = formItem;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		CatalogEntry entry = (CatalogEntry)buttonView.getTag();
		if (isChecked)
		{
			boolean named = false;
			for (int i = 0; i < ActionView.getCatalogFilters(view).size(); i++)
			{
			    named = named || ((CatalogFilter)ActionView.getCatalogFilters(view).get(i)).name.equals(item.name);
			}
			// A new filter is added only when none has the item's name. The null check does not
			// guard the add, which would fail on null.
			if (ActionView.getCatalogFilters(view) == null || !named)
			{
			    ActionView.getCatalogFilters(view).add(new CatalogFilter(view, item.name, entry.value + ","));
			} else
			{
			    // Each filter value is a comma-terminated list, e.g. "3,7,". A value is appended
			    // only if indexOf finds no copy of it between commas.
			    for (int i = 0; i < ActionView.getCatalogFilters(view).size(); i++)
			    {
			        if (((CatalogFilter)ActionView.getCatalogFilters(view).get(i)).name.equals(item.name) && ("," + ((CatalogFilter)ActionView.getCatalogFilters(view).get(i)).value).indexOf("," + entry.value + ",") < 0)
			        {
			            ((CatalogFilter)ActionView.getCatalogFilters(view).get(i)).value = ((CatalogFilter)ActionView.getCatalogFilters(view).get(i)).value + entry.value + ",";
			        }
			    }
			}
		} else
		{
		    for (int j = 0; j < ActionView.getCatalogFilters(view).size(); j++)
		    {
		        // Removes "value," from the list, e.g. "3,7," less 7 leaves "3,".
		        if (((CatalogFilter)ActionView.getCatalogFilters(view).get(j)).name.equals(item.name) && ((CatalogFilter)ActionView.getCatalogFilters(view).get(j)).value.indexOf(entry.value) >= 0)
		        {
		            ((CatalogFilter)ActionView.getCatalogFilters(view).get(j)).value = ("," + ((CatalogFilter)ActionView.getCatalogFilters(view).get(j)).value).replace("," + entry.value + ",", ",").substring(1);
		        }
		    }
		}
	}
}
