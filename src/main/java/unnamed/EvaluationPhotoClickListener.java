/*
 * Starts picture selection for an evaluation when at least one cover entry exists, and otherwise
 * posts a prompt to the page's handler.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3503308.BaseActivity;
import cn.zhui.client3503308.view.WeShopEvaluationView;

import java.io.Serializable;

public final class EvaluationPhotoClickListener implements View.OnClickListener {
	/**
	 * Package-visible so EvaluationPhotoPromptRunnable can reach the page.
	 */
	final WeShopEvaluationView evaluationView;

	public EvaluationPhotoClickListener(WeShopEvaluationView weShopEvaluationView) {
		evaluationView = weShopEvaluationView;
	}

	@Override
	public void onClick(View view) {
		if (WeShopEvaluationView.getCoverList(evaluationView).size() > 0) {
			// Opens BaseActivity with action type 200007, the first cover entry and the current
			// selection, for a result under ActionLauncher.REQUEST_PAGE;
			// EvaluationActivityResultHandler reads the same SelectedPics key from results with
			// that request code.
			Intent intent = new Intent(WeShopEvaluationView.getActivity(evaluationView), BaseActivity.class);
			ActionItem actionItem = new ActionItem();
			actionItem.type = 200007;
			intent.putExtra("CoverInfo", (Serializable) WeShopEvaluationView.getCoverList(evaluationView).get(0));
			intent.putExtra("ActionItem", actionItem);
			intent.putParcelableArrayListExtra("SelectedPics", WeShopEvaluationView.getSelectedPics(evaluationView));
			WeShopEvaluationView.getActivity(evaluationView).startActivityForResult(intent, ActionLauncher.REQUEST_PAGE);
		} else {
			WeShopEvaluationView.getHandler(evaluationView).post(new EvaluationPhotoPromptRunnable(this));
		}
	}
}
