/*
 * On refresh, resets the evaluation page's selected pictures to its picture list, replacing
 * whatever selection was held.
 */
package unnamed;

import cn.zhui.client3503308.view.WeShopEvaluationView;

public final class EvaluationReloader implements Reloadable {
    private WeShopEvaluationView evaluationView;

    public EvaluationReloader(WeShopEvaluationView weShopEvaluationView) {
        evaluationView = weShopEvaluationView;
    }

    @Override
    public void onRefresh() {
        WeShopEvaluationView.setSelectedPics(evaluationView, WeShopEvaluationView.getPicList(evaluationView));
    }
}
