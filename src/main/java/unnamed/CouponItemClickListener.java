/*
 * Opens the action attached to a tapped coupon, looking the coupon up in the activity's shared
 * coupon list.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.zhui.client3503308.MyCouponActivity;

public final class CouponItemClickListener implements AdapterView.OnItemClickListener {
	// 组件
	private MyCouponActivity activity;

	/**
	 * 构造方法
	 */
	public CouponItemClickListener(MyCouponActivity activity) {
		this.activity = activity;
	}

	/**
	 * Position p reads coupon p - 1, so position 1 opens the first coupon; a coupon whose action
	 * is null is ignored.
	 */
	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// 启动链接的活动页面
		if (((Coupon) MyCouponActivity.getCoupons(activity).get(position - 1)).action != null) {
			// The action is launched with the activity's context and a null third argument.
			ActionLauncher.launch(MyCouponActivity.getContext(activity),
					((Coupon) MyCouponActivity.getCoupons(activity).get(position - 1)).action,
					null);
		}
	}
}
