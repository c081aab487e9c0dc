/*
 * Starts submitting an evaluation: hides the keyboard, refuses with a toast when no pictures are
 * attached, and otherwise runs EvaluationSubmitTask on a new thread with a comma-joined list of
 * picture ids.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import cn.zhui.client3503308.R;
import cn.zhui.client3503308.view.WeShopEvaluationView;

public final class EvaluationSubmitClickListener implements View.OnClickListener {
	/**
	 * Both fields are package-visible because the submit task and its result runnables read them.
	 */
	final WeShopEvaluationView evaluationView;
	final ActionItem actionItem;

	public EvaluationSubmitClickListener(WeShopEvaluationView weShopEvaluationView, ActionItem actionItem) {
		evaluationView = weShopEvaluationView;
		this.actionItem = actionItem;
	}

	@Override
	public void onClick(View view) {
		WeShopEvaluationView.getInputMethod(evaluationView).hideSoftInputFromWindow(
                WeShopEvaluationView.getEditText(evaluationView).getWindowToken(), 0);
		if (!WeShopEvaluationView.hasPics(evaluationView))
			Toast.makeText(WeShopEvaluationView.getActivity(evaluationView),
					R.string.alert_has_pics, Toast.LENGTH_SHORT).show();
		else {
			String picIds = "";
			// Takes the first picture's id from each group and leaves a trailing comma, e.g. ids
			// 11 and 12 give "11,12,"; each group needs at least one picture.
			for (int i = 0; i < WeShopEvaluationView.getPicGroups(evaluationView).size(); i++)
				picIds = picIds + ((PicInfo) ((PicGroup) WeShopEvaluationView.getPicGroups(evaluationView)
						.get(i)).pics.get(0)).picId + ",";
			(new Thread(new EvaluationSubmitTask(this, picIds))).start();
		}
	}
}
