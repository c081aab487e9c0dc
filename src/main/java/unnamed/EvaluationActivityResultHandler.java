/*
 * Handles the result of the photo selection started from the evaluation page. It stores the
 * returned selection on the evaluation view, then either shows the picture grid and starts an
 * upload for each picture not of type 100, or falls back to the add-picture button. Results with
 * any other request or result code are ignored.
 */
package unnamed;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.RelativeLayout;

import cn.zhui.client3503308.R;
import cn.zhui.client3503308.view.WeShopEvaluationView;

import java.util.ArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class EvaluationActivityResultHandler implements ActivityResultCallback {
	private WeShopEvaluationView evaluationView;

	public EvaluationActivityResultHandler(WeShopEvaluationView weShopEvaluationView) {
		evaluationView = weShopEvaluationView;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode != ActionLauncher.REQUEST_PAGE || resultCode != 50000)
			return;
		// A missing list keeps the previous selection, which is then laid out again below.
		ArrayList selectedPics = data.getParcelableArrayListExtra("SelectedPics");
		if (selectedPics != null)
			WeShopEvaluationView.setSelectedPics(evaluationView, selectedPics);
		// More than one entry shows the grid; zero or one entry shows the add button instead.
		if (WeShopEvaluationView.getSelectedPics(evaluationView).size() > 1) {
			WeShopEvaluationView.getAddPicView(evaluationView).setVisibility(View.GONE);
			WeShopEvaluationView.getPicGrid(evaluationView).setVisibility(View.VISIBLE);
			WeShopEvaluationView.setPicAdapter(evaluationView, new PicGridAdapter(evaluationView, WeShopEvaluationView.getSelectedPics(evaluationView)));
			WeShopEvaluationView.getPicGrid(evaluationView).setAdapter(WeShopEvaluationView.getPicAdapter(evaluationView));
			// Moves the content layout below the picture area so the grid does not overlap it.
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) WeShopEvaluationView.getContentLayout(evaluationView).getLayoutParams();
			layoutParams.addRule(RelativeLayout.BELOW, R.id.weshop_evaluation_lay_pics);
			WeShopEvaluationView.getContentLayout(evaluationView).setLayoutParams(layoutParams);
			// Every adapter position except the last is checked; entries of type 100 start no
			// upload, and every other entry gets its own PicUploadTask with its position.
			for (int k = 0; k < WeShopEvaluationView.getPicAdapter(evaluationView).getCount() - 1; k++)
				if (WeShopEvaluationView.getPicAdapter(evaluationView).getPicItem(k).type != 100) {
					PicUploadTask uploadTask = new PicUploadTask(evaluationView, k);
					// Each upload gets its own pool so the uploads run in parallel instead of on
					// the serial default executor; each pool is shut down, so its thread ends with its upload.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
						ThreadPoolExecutor pool = new ThreadPoolExecutor(3, 100, 0L, TimeUnit.MILLISECONDS,
								new LinkedBlockingQueue<Runnable>());
						uploadTask.executeOnExecutor(pool, new Void[0]);
						pool.shutdown();
					} else
						uploadTask.execute(new Void[0]);
				}

		} else {
			WeShopEvaluationView.getAddPicView(evaluationView).setVisibility(View.VISIBLE);
			WeShopEvaluationView.getPicGrid(evaluationView).setVisibility(View.GONE);
		}
	}
}
