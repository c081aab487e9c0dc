/*
 * Shows the setting_no_head_image_title string as an error on the evaluation page's activity;
 * posted by the photo click listener when the cover list is empty.
 */
package unnamed;

import cn.zhui.client3503308.R;
import cn.zhui.client3503308.view.WeShopEvaluationView;

final class EvaluationPhotoPromptRunnable implements Runnable {
	private EvaluationPhotoClickListener clickListener;

	EvaluationPhotoPromptRunnable(EvaluationPhotoClickListener evaluationPhotoClickListener) {
		clickListener = evaluationPhotoClickListener;
	}

	@Override
	public void run() {
		WeShopEvaluationView.showError(clickListener.evaluationView, WeShopEvaluationView
                .getActivity(clickListener.evaluationView), WeShopEvaluationView.getActivity(clickListener.evaluationView)
                .getString(R.string.setting_no_head_image_title));
	}
}
