/*
 * Posted to the evaluation page's handler when the submit task throws; shows the exception's
 * message as an error on the page's activity.
 */
package unnamed;

import cn.zhui.client3503308.view.WeShopEvaluationView;

final class EvaluationExceptionRunnable implements Runnable {
    private Exception exception;
    private EvaluationSubmitTask task;

    EvaluationExceptionRunnable(EvaluationSubmitTask evaluationSubmitTask,
                                Exception exception) {
        task = evaluationSubmitTask;
        this.exception = exception;
    }

    @Override
    public void run() {
        WeShopEvaluationView.showError(task.clickListener.evaluationView, WeShopEvaluationView
                .getActivity(task.clickListener.evaluationView), exception.getMessage());
    }
}
