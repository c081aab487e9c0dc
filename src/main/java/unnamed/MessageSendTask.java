/*
 * Background task that sends the typed message. It builds the message-add URL from the server
 * base, the view's request query string, the URL-encoded input text and the common parameters,
 * then makes the request. On success it posts a MessageAppendUpdater to the view's handler,
 * otherwise a MessageSendFailureTask; an exception posts an error display instead.
 */
package unnamed;

import cn.zhui.client3503308.BaseActivity;
import cn.zhui.client3503308.view.WeShopMessageHistroyListView;

import java.net.URLEncoder;

public final class MessageSendTask implements Runnable {

    final MessageSender sender;

    public MessageSendTask(MessageSender sender) {
        this.sender = sender;
    }

    @Override
    public final void run() {
        try {
            BaseActivity activity = WeShopMessageHistroyListView.getActivity(this.sender.listView);
            // The input text is read when the task runs, not when it is created. URLEncoder.encode
            // without a charset uses the platform default encoding.
            String url = ServerConfig.getBaseUrl(activity, "") + "/weshop/user/WsMsgAdd." + ServerConfig.pageExtension + "?" + WeShopMessageHistroyListView.getRequest(this.sender.listView).queryParams + "&Msg=" + URLEncoder.encode(WeShopMessageHistroyListView.getInput(this.sender.listView).getText()) + ServerConfig.getCommonParams(activity);
            ApiResponse2 result = new ApiResponse2(HttpClient.request(activity, url, 0, true, false));
            // Both outcomes are posted to the handler, so the view is touched only on the
            // handler's thread.
            if (result.result.success) {
                WeShopMessageHistroyListView.getHandler(this.sender.listView).post(new MessageAppendUpdater(this, result));
            } else {
                WeShopMessageHistroyListView.getHandler(this.sender.listView).post(new MessageSendFailureTask(this, result));
            }
        } catch (Exception e) {
            // Any failure, including network errors, shows its message; the input text is kept.
            e.printStackTrace();
            // The posted lambda shows the exception's message, which may be null, through the same
            // showError used for server failures.
            WeShopMessageHistroyListView.getHandler(this.sender.listView).post(() -> WeShopMessageHistroyListView.showError(this.sender.listView, WeShopMessageHistroyListView.getActivity(this.sender.listView), e.getMessage()));
        }
    }
}
