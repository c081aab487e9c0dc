/*
 * Posted by the submit task's isOrder branch when the submission fails; shows the response's
 * result message as an error on the evaluation page's activity.
 */
package unnamed;

import cn.zhui.client3503308.view.WeShopEvaluationView;

final class EvaluationSubmitFailureRunnable implements Runnable {
    private SubmitResponse response;
    private EvaluationSubmitTask task;

    EvaluationSubmitFailureRunnable(EvaluationSubmitTask evaluationSubmitTask,
                                    SubmitResponse submitResponse) {
        this.task = evaluationSubmitTask;
        this.response = submitResponse;
    }

    @Override
    public void run() {
        WeShopEvaluationView.showError(task.clickListener.evaluationView, WeShopEvaluationView
                .getActivity(task.clickListener.evaluationView), this.response.result.message);
    }
}
