package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.zhui.client3503308.view.WeShopOrderSubmitView;

/** A coupon picked on the order form: the server works the figures out again with it. */
public final class SubmitCouponClickListener implements AdapterView.OnItemClickListener {
	final WeShopOrderSubmitView view;

	public SubmitCouponClickListener(WeShopOrderSubmitView view) {
		this.view = view;
	}

	public void onItemClick(AdapterView<?> parent, View row, int position, long id) {
		// The chosen id is stored on the submit info before loading, so the form and later
		// requests see the same coupon.
		WeShopOrderSubmitView.getSubmitInfo(view).couponId = ((CouponItem) parent.getAdapter().getItem(position)).id;
		load(WeShopOrderSubmitView.getSubmitInfo(view).couponId);
	}

	/** Fetches the figures for the amount and the coupon on a worker thread. */
	public void load(int couponId) {
		// Each call starts a new thread, so overlapping picks may post their results in any order.
		new Thread(new SubmitContext(this, couponId)).start();
	}
}
