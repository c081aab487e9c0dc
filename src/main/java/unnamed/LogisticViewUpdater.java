/*
 * Posted when a logistic response fails, it passes the view's context and the response's result
 * message to setLogisticData, reaching the view through the refresher chain.
 */
package unnamed;

import cn.zhui.client3503308.view.WeShopLogisticView;

final class LogisticViewUpdater implements Runnable {

    private LogisticRefresher refresher;

    LogisticViewUpdater(LogisticRefresher refresher) {
        this.refresher = refresher;
    }

    @Override
    public final void run() {
        WeShopLogisticView.setLogisticData(this.refresher.callback.clickListener.pageView, WeShopLogisticView.getContext(this.refresher.callback.clickListener.pageView), this.refresher.response.result.message);
    }
}
