/*
 * Background loader for the weibo detail page. It fetches the page counted for the current tab,
 * stores the result on the view and posts the UI follow-up through the view's handler. A
 * successful status posts WeiboDetailListUpdateTask, which dismisses the progress dialog itself. A
 * failed status or any exception posts WeiboDetailActionDialogTask and dismisses the dialog from
 * this thread.
 */
package unnamed;

import cn.zhui.client3503308.view.WeiboDetailPageView;

public final class WeiboDetailLoadTask implements Runnable {
    public WeiboDetailLoadTask(WeiboDetailPageView weiboDetailPageView) {
        this.view = weiboDetailPageView;
    }

    @Override
    public final void run() {
        try {
            // the current tab decides which page counter is sent
            switch (WeiboDetailPageView.getCurrentTab(view)) {
                case 1:
                    WeiboDetailPageView.setDetailResult(view, ApiClient.getWeiboDetail(
                            WeiboDetailPageView.getActivity(view),
                            WeiboDetailPageView.getWeiboId(view),
                            WeiboDetailPageView.getFirstTabPage(view), false));
                    break;

                case 2:
                    WeiboDetailPageView.setDetailResult(view, ApiClient.getWeiboDetail(
                            WeiboDetailPageView.getActivity(view),
                            WeiboDetailPageView.getWeiboId(view),
                            WeiboDetailPageView.getSecondTabPage(view), false));
                    break;

                // Other tab values fetch nothing, so the check below reads whatever result the
                // view already held.
                default:
                    break;
            }
            // Throws if no result was ever set; the catch then shows the error as a failed status.
            if (WeiboDetailPageView.getDetailResult(view).status.success) {
                WeiboDetailPageView.getUiHandler(view).post(
                        new WeiboDetailListUpdateTask(this));
            } else {
                ActionResult2 actionResult = WeiboDetailPageView
                        .getDetailResult(view).status;
                WeiboDetailPageView.getUiHandler(view).post(
                        new WeiboDetailActionDialogTask(this, actionResult));
                WeiboDetailPageView.getProgressDialog(view).dismiss();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            // Built from null and given the exception's message, so the same action dialog path
            // can show it like a server status.
            ActionResult2 failure = new ActionResult2(null);
            failure.message = exception.getMessage();
            WeiboDetailPageView.getUiHandler(view).post(new WeiboDetailActionDialogTask(this, failure));
            WeiboDetailPageView.getProgressDialog(view).dismiss();
        }
    }

    /**
     * Package-visible for the posted tasks, which reach the view through this task.
     */
    final WeiboDetailPageView view;
}
