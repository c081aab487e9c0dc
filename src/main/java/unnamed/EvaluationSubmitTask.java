/*
 * Sends an evaluation off the UI thread and reports back by posting one runnable to the evaluation
 * page's handler. With the action item's isOrder flag set it goes through
 * ApiClient.submitEvaluation; otherwise it requests the order-finish page directly and reads its
 * StatusInfo field. Success, failure and a thrown exception each map to their own runnable.
 */
package unnamed;

import cn.zhui.client3503308.BaseActivity;
import cn.zhui.client3503308.R;
import cn.zhui.client3503308.view.WeShopEvaluationView;

import java.net.URLEncoder;

final class EvaluationSubmitTask implements Runnable {
	private String picIds;
	final EvaluationSubmitClickListener clickListener;

	EvaluationSubmitTask(EvaluationSubmitClickListener evaluationSubmitClickListener, String picIds) {
		clickListener = evaluationSubmitClickListener;
		this.picIds = picIds;
	}

	@Override
	public void run() {
		try {
			String message = WeShopEvaluationView.getEditText(clickListener.evaluationView).getText()
					.toString();
			// Empty text with attached picture ids gets a stock message from resources; empty text
			// with no picture ids is sent as it is.
			if (message.equals("") && !picIds.equals(""))
				message = WeShopEvaluationView.getActivity(clickListener.evaluationView).getString(
						R.string.weshop_evaluation_pics_content);
			if (clickListener.actionItem.isOrder) {
				// All numeric arguments here are zero.
				SubmitResponse submitResponse = ApiClient.submitEvaluation(
                        WeShopEvaluationView.getActivity(clickListener.evaluationView), 0L, message, 0L, 0L,
                        0L, picIds, WeShopEvaluationView.getQueryParams(clickListener.evaluationView));
				if (!submitResponse.result.success)
					WeShopEvaluationView.getHandler(clickListener.evaluationView).post(new EvaluationSubmitFailureRunnable(this, submitResponse));
				else
					WeShopEvaluationView
                            .getHandler(clickListener.evaluationView)
                            .post(
                                    new EvaluationSubmitSuccessRunnable(this));
			} else {
				BaseActivity baseActivity = WeShopEvaluationView.getActivity(clickListener.evaluationView);
				String queryParams = WeShopEvaluationView.getQueryParams(clickListener.evaluationView);
				// The URL joins the server base, the order-finish path with the configured page
				// extension, the page's query parameters, the encoded message and picture ids, and
				// the common parameters last.
				String url = ServerConfig.getBaseUrl(baseActivity, "") + "/weshop/order/WsOrderFinish." + ServerConfig.pageExtension + "?" + queryParams + "&msg=" + URLEncoder.encode(message) + "&PicIds=" + URLEncoder.encode(picIds) + ServerConfig.getCommonParams(baseActivity);
				ActionResult2 actionResult = new ActionResult2(HttpClient
                        .request(baseActivity, url, 0, true, false)
                        .getField("StatusInfo"));
				if (!actionResult.success)
					WeShopEvaluationView.getHandler(clickListener.evaluationView).post(new EvaluationOrderFailureRunnable(this, actionResult));
				else
					WeShopEvaluationView.getHandler(clickListener.evaluationView).post(new EvaluationOrderSuccessRunnable(this));
			}
		} catch (Exception exception) {
			// Any exception in the steps above ends here and is reported through the page's
			// handler.
			WeShopEvaluationView.getHandler(clickListener.evaluationView).post(new EvaluationExceptionRunnable(this, exception));
		}
	}
}
