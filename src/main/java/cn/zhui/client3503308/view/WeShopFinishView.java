/*
 * Shows the order's end message and ends the activity. The message is paid or unpaid when the
 * intent carries "buyok", and the item's title otherwise. The back key goes through a key
 * listener; the confirm button runs a confirm callback and then finishes the activity.
 */
package cn.zhui.client3503308.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3503308.BaseActivity;
import cn.zhui.client3503308.R;
import unnamed.ActionItem;
import unnamed.FinishBackKeyListener;
import unnamed.FinishConfirmCallback;
import unnamed.SimpleCallback;

/**
 * The end of an order (type 200003): its message, or whether a purchase was paid as "buyok" says;
 * confirm or back returns result 1.
 */
public class WeShopFinishView extends LinearLayout {
	public static final int TYPE = 200003;
	private final BaseActivity activity;

	public WeShopFinishView(final BaseActivity activity, ActionItem item) {
		super(activity);
		this.activity = activity;
		LayoutInflater.from(activity).inflate(R.layout.weshop_finish, this);
		TextView message = (TextView) findViewById(R.id.finish_message);
		// Whether the extra is present picks the branch, so "buyok" set to false still shows the
		// unpaid text rather than the title.
		if (activity.getIntent().hasExtra("buyok"))
			message.setText(activity.getIntent().getBooleanExtra("buyok", false) ? R.string.finish_paid : R.string.finish_unpaid);
		else
			message.setText(item.title);
		activity.keyEventListener = new FinishBackKeyListener(this);
		final SimpleCallback confirm = new FinishConfirmCallback(this);
		findViewById(R.id.finish_confirm).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The callback runs before `finish`, while the activity is still open.
				confirm.call();
				activity.finish();
			}
		});
	}

	public static Activity getActivity(WeShopFinishView v) {
		return v.activity;
	}
}
