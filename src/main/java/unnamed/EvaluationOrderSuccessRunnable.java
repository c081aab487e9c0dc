/*
 * Posted after the finish request of the branch for a false isOrder flag succeeds: shows a success
 * toast, sets a result code for the caller and closes the evaluation activity.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3503308.R;
import cn.zhui.client3503308.view.WeShopEvaluationView;

final class EvaluationOrderSuccessRunnable implements Runnable {
	private EvaluationSubmitTask task;

	EvaluationOrderSuccessRunnable(EvaluationSubmitTask evaluationSubmitTask) {
		task = evaluationSubmitTask;
	}

	@Override
	public void run() {
		Toast.makeText(WeShopEvaluationView.getActivity(task.clickListener.evaluationView),
				R.string.success, Toast.LENGTH_SHORT).show();
		// The isOrder branch reports 222 instead, so the two paths return different result codes.
		WeShopEvaluationView.getActivity(task.clickListener.evaluationView).setResult(60235);
		WeShopEvaluationView.getActivity(task.clickListener.evaluationView).finish();
	}
}
