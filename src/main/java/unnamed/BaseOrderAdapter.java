/*
 * Sends every getView call straight to the subclass's bindView, so the subclass alone builds or
 * recycles each row. The constructor stores none of its arguments.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.zhui.client3503308.BaseActivity;

import java.util.List;

/** A list's adapter whose rows the subclass builds in bindView. */
public abstract class BaseOrderAdapter extends BaseAdapter {
	public BaseOrderAdapter(BaseActivity activity, ListConfig config, List items) {
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return bindView(position, convertView, parent);
	}

	protected abstract View bindView(int position, View convertView, ViewGroup parent);
}
