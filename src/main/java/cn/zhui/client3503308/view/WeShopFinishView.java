package cn.zhui.client3503308.view;

import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3503308.BaseActivity;
import cn.zhui.client3503308.R;

/** The page where a purchase ends (type 200003): paid or not, as "buyok" says. */
public final class WeShopFinishView extends LinearLayout {
	public static final int TYPE = 200003;

	public WeShopFinishView(BaseActivity activity) {
		super(activity);
		TextView text = new TextView(activity);
		text.setId(R.id.finish_text);
		text.setText(activity.getIntent().getBooleanExtra("buyok", false) ? R.string.finish_paid : R.string.finish_unpaid);
		addView(text);
	}
}
