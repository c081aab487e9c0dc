package unnamed;

import android.content.Context;
import android.widget.Toast;

import cn.zhui.client3503308.MyCouponActivity;
import cn.zhui.client3503308.R;

import java.net.URLEncoder;

/**
 * 获取优惠券
 * 
 */
public final class CouponDrawRunnable implements Runnable {
	// 活动页面
	final MyCouponActivity activity;
	// 优惠券码
	private String couponCode;

	/**
	 * 构造方法
	 * 
	 * @param couponCode
	 *            优惠券码
	 */
	public CouponDrawRunnable(MyCouponActivity activity, String couponCode) {
		this.activity = activity;
		this.couponCode = couponCode;
	}

	@Override
	public void run() {
		try {
			// 调用服务器接口获取优惠券
			Context context = MyCouponActivity.getContext(activity);
			// The code is URL-encoded so spaces and ampersands cannot break the query string.
			String key = URLEncoder.encode(couponCode, "UTF-8");
			String url = ServerConfig.getBaseUrl(context, "")
					+ "/weshop/coupon/WsDrawCoupon.json?key=" + key
					+ ServerConfig.getCommonParams(context);

			// 显示执行结果
			CouponDrawResult drawResult = new CouponDrawResult(HttpClient.request(context, url, 0, true, false));
			if (drawResult.status.success) {
				MyCouponActivity.getHandler(activity).post(
						new CouponDrawSuccessRunnable(this, drawResult));
			} else {
				MyCouponActivity.getHandler(activity).post(
						new CouponDrawFailRunnable(this, drawResult));
			}
		} catch (Exception e) {
			// An exception closes the loading dialog and shows that the server could not be reached.
			e.printStackTrace();
			MyCouponActivity.getHandler(activity).post(new Runnable() {
				public void run() {
					MyCouponActivity.getLoadingDialog(activity).dismiss();
					Toast.makeText(MyCouponActivity.getContext(activity),
							R.string.global_result_error, Toast.LENGTH_SHORT).show();
				}
			});
		}

	}
}
