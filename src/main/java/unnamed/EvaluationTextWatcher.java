/*
 * Updates the remaining-characters counter on the evaluation page after each edit.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import cn.zhui.client3503308.R;
import cn.zhui.client3503308.view.WeShopEvaluationView;

public final class EvaluationTextWatcher implements TextWatcher {
	private WeShopEvaluationView evaluationView;

	public EvaluationTextWatcher(WeShopEvaluationView weShopEvaluationView) {
		evaluationView = weShopEvaluationView;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable editable) {
		// Counts down from 140: 25 typed characters give 115, and text longer than 140 gives a
		// negative number; the count replaces the # in the template string.
		int remaining = 140 - editable.length();
		WeShopEvaluationView.getCountView(evaluationView).setText(WeShopEvaluationView.getActivity(evaluationView).getString(R.string.max_lenth_info_number).replace("#", String.valueOf(remaining)));
	}
}
