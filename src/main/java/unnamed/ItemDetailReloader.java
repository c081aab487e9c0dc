/*
 * On refresh, reloads the detail page's data and its recommendations as two separate background
 * tasks, storing each task on the page view. The detail load runs only when the page already holds
 * a shop detail and the request's options allow auto-loading; the recommendation load runs for any
 * non-guest user.
 */
package unnamed;

import android.os.Build;

import cn.zhui.client3503308.MyApplication;
import cn.zhui.client3503308.view.WeShopDetailPageView;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ItemDetailReloader implements Reloadable {
    private WeShopDetailPageView pageView;
    private DetailRequest request;

    public ItemDetailReloader(WeShopDetailPageView weShopDetailPageView, DetailRequest detailRequest) {
        pageView = weShopDetailPageView;
        request = detailRequest;
    }

    @Override
    public void onRefresh() {
        if (WeShopDetailPageView.getShopDetail(pageView) != null && request.options.autoLoad) {
            // A fresh task replaces the stored one on each refresh, since an AsyncTask can run
            // only once; it carries the existing shop detail and the request's parameter.
            WeShopDetailPageView.setLoadTask(pageView, new DetailLoadTask(WeShopDetailPageView.getActivity(pageView), WeShopDetailPageView.getShopDetail(pageView), null, request.param));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                // From Honeycomb on, a private pool lets this task run beside others instead of
                // queuing behind the default serial executor.
                ThreadPoolExecutor pool = new ThreadPoolExecutor(3, 100, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());
                WeShopDetailPageView.getLoadTask(pageView).executeOnExecutor(pool);
                // The pool takes no more tasks, so its threads end once this one is done.
                pool.shutdown();
            } else {
                WeShopDetailPageView.getLoadTask(pageView).execute();
            }
        }
        if (!MyApplication.isGuest) {
            WeShopDetailPageView.setRecommendTask(pageView, new DetailRecommendTask(WeShopDetailPageView.getActivity(pageView)));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                ThreadPoolExecutor pool = new ThreadPoolExecutor(3, 100, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());
                WeShopDetailPageView.getRecommendTask(pageView).executeOnExecutor(pool);
                // The pool takes no more tasks, so its threads end once this one is done.
                pool.shutdown();
            } else {
                WeShopDetailPageView.getRecommendTask(pageView).execute();
            }
        }
    }
}
