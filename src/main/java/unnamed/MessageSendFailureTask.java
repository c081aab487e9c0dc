/*
 * Posted by MessageSendTask when the send request returns an unsuccessful result, it shows that
 * result's message through the history view's showError, using the view's activity as the context.
 */
package unnamed;

import cn.zhui.client3503308.view.WeShopMessageHistroyListView;

final class MessageSendFailureTask implements Runnable {

    private ApiResponse2 response;
    private MessageSendTask task;

    MessageSendFailureTask(MessageSendTask messageSendTask, ApiResponse2 apiResponse2) {
        this.task = messageSendTask;
        this.response = apiResponse2;
    }

    @Override
    public final void run() {
        WeShopMessageHistroyListView.showError(this.task.sender.listView, WeShopMessageHistroyListView.getActivity(this.task.sender.listView), this.response.result.message);
    }
}
