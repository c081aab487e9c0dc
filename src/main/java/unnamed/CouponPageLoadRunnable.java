/*
 * Background task that fetches one page of the user's coupons, updates the activity's page totals
 * and the list view's last-page flag, and merges the page into the shared coupon list. The merged
 * list then decides whether the UI handler refreshes the adapter or shows the empty view. All
 * state is read and written through MyCouponActivity's static accessors, which this task and the
 * runnables it posts share.
 */
package unnamed;

import android.content.Context;

import cn.zhui.client3503308.MyCouponActivity;

/**
 * 加载分页数据
 * 
 */
public final class CouponPageLoadRunnable implements Runnable {
	// 活动页面
	final MyCouponActivity activity;

	/**
	 * 构造方法
	 * 
	 * @param activity
	 *            活动页面
	 */
	public CouponPageLoadRunnable(MyCouponActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		try {
			// 查询优惠券列表
			Context context = MyCouponActivity.getContext(activity);
			// The page number comes from the activity, so it must be set before this task starts;
			// it is sent with a fixed page size of 20.
			int currentPage = MyCouponActivity.getCurrentPage(activity);
			String url = ServerConfig.getBaseUrl(context, "")
					+ "/weshop/coupon/wsusercouponlist.json?&CurrentPage=" + currentPage
					+ "&PageSize=20" + ServerConfig.getCommonParams(context);

			// 获取查询结果
			MyCouponActivity.setListResult(activity, new CouponListResult(HttpClient.request(
					context, url, 0, true, false)));
			// The parsed result is stored on the activity first, and each later step reads it back
			// from there.
			if (MyCouponActivity.getListResult(activity).status.success) {
				// 设置总记录及总页数
				if (MyCouponActivity.getListResult(activity).pageInfo != null) {
					// Totals change only when page info is present; otherwise earlier totals stay
					// and drive the last-page check below.
					MyCouponActivity.setTotalCount(activity, MyCouponActivity.getListResult(
							activity).pageInfo.totalCount);
					MyCouponActivity.setTotalPages(activity, MyCouponActivity.getListResult(
							activity).pageInfo.totalPages);
				}

				// 更新下一页状态
				if (MyCouponActivity.getCurrentPage(activity) == MyCouponActivity.getTotalPages(activity)) {
					// The last page is shown: the list view loads no more.
					MyCouponActivity.getListView(activity).isLastPage = true;
				} else {
					MyCouponActivity.getListView(activity).isLastPage = false;
				}
				// Page numbers of 1 or below replace the list, later pages append, so pages 1, 2
				// and 3 of 20 each give 60 coupons in order.
				if (MyCouponActivity.getCurrentPage(activity) > 1) {
					// 获取指定页所有优惠券
					MyCouponActivity.getCoupons(activity).addAll(
							MyCouponActivity.getListResult(activity).coupons);
				} else {
					// 获取第一页所有优惠券
					MyCouponActivity.setCoupons(activity, MyCouponActivity.getListResult(activity).coupons);
				}
				// Extra coupons are appended after the page's own coupons on each load, including
				// page 1.
				if (MyCouponActivity.getListResult(activity).extraCoupons != null
						&& MyCouponActivity.getListResult(activity).extraCoupons.size() > 0) {
					// 合并附加优惠券
					MyCouponActivity.getCoupons(activity).addAll(
							MyCouponActivity.getListResult(activity).extraCoupons);
				}

				// 更新电子券列表，若为空则显示空视图
				if (MyCouponActivity.getCoupons(activity) != null
						&& MyCouponActivity.getCoupons(activity).size() > 0) {
					MyCouponActivity.getHandler(activity).post(
							new CouponListUpdateRunnable(this));
				} else {
					MyCouponActivity.getHandler(activity).post(new CouponEmptyRunnable(this));
				}
			}
		} catch (Exception e) {
			// Errors are printed only; nothing is posted, so the list keeps its contents and
			// last-page flag.
			e.printStackTrace();
		}
	}
}
