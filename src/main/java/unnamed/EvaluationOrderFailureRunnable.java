/*
 * Posted by the submit task's branch for a false isOrder flag when the finish request's status is
 * unsuccessful; shows that status message as an error on the evaluation page's activity.
 */
package unnamed;

import cn.zhui.client3503308.view.WeShopEvaluationView;

final class EvaluationOrderFailureRunnable implements Runnable {
    private ActionResult2 result;
    private EvaluationSubmitTask task;

    EvaluationOrderFailureRunnable(EvaluationSubmitTask evaluationSubmitTask,
                                   ActionResult2 actionResult2) {
        task = evaluationSubmitTask;
        result = actionResult2;
    }

    @Override
    public void run() {
        WeShopEvaluationView.showError(task.clickListener.evaluationView, WeShopEvaluationView
                .getActivity(task.clickListener.evaluationView), result.message);
    }
}
