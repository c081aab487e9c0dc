/*
 * WebViewClient for the content view that sends each link through ApiClient.handleUrl and keeps
 * the view's own back and forward stacks. Link handling chooses one of three paths: reload content
 * on a background thread, launch an action from the data set, or let the WebView navigate. It
 * records that choice in IsOrgURL, which doUpdateVisitedHistory then reads to decide whether to
 * push the URL onto historyback. Load errors are posted to the view's handler.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.zhui.client3503308.R;
import cn.zhui.client3503308.view.ContentShowView;

public final class ContentWebViewClient extends WebViewClient
{
    final ContentShowView view;
	private ContentData dataSet;

	public ContentWebViewClient(ContentShowView view, ContentData dataSet)
    {
		this.view = view;
    	this.dataSet = dataSet;
    }

    @Override
    public final void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError error)
    {
        // Any SSL error cancels the load instead of proceeding.
        handler.cancel();
    }

    @Override
    public final void onReceivedError(WebView webView, int errorCode, String description, String failingUrl)
    {
        view.mHandler.post(new ContentErrorPoster(this, description));
    }

    @Override
    public final void onPageStarted(WebView webview, String url, Bitmap favicon)
    {
        ApiClient.log("KestrelDebug", "onPageStarted:" + url);
    }

    @Override
    public final void doUpdateVisitedHistory(WebView webview, String url, boolean isReload)
    {
        // Only new navigations clear the forward stack; reloads leave both stacks untouched.
        if(!isReload)
        {
        	view.historyforward.clear();
            // Pushes the URL when it is not a Jump.aspx link or does not start with the server's
            // base URL. For example, a Jump.aspx link on the base server is left off the stack.
            if(view.IsOrgURL)
                if((url.indexOf("Jump.aspx?") < 0) || (!url.startsWith(ServerConfig.getBaseUrl(webview.getContext(), ""))))
                	view.historyback.push(new HistoryItem(url, false, true));
        }
    }

    @Override
    public final void onPageFinished(WebView webview, String url)
    {
        ApiClient.log("KestrelDebug", "onPageFinished");
        webview.getSettings().setBlockNetworkImage(false);
        webview.getSettings().setLoadsImagesAutomatically(true);
        // The forward arrow is dimmed only when both the custom forward stack and the WebView's
        // own history have nothing forward.
        if((view.historyforward.size() < 1) && (!view.webView.canGoForward()))
            view.forward.setImageResource(R.drawable.forward_off);
        else
            view.forward.setImageResource(R.drawable.forward_on);
        super.onPageFinished(webview, url);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webview, String url)
    {
        UrlAction urlAction = ApiClient.handleUrl(view.context, url);
        view.IsOrgURL = urlAction.loadInWebView;
        // Reload actions update url and nav id, start again at page 1, then fetch on a new thread instead of letting the
        // WebView navigate.
        if(urlAction.reload)
        {
            if(!urlAction.url.equals(""))
            	view.url = urlAction.url;
            if(!urlAction.navId.equals(""))
            	view.NavID = urlAction.navId;
            view.CurrentPage = 1;
            (new Thread(view.loadContent)).start();
            view.mHandler.post(new ContentLoadPoster(this));
        } else
        if(urlAction.type == UrlActionType.ACTION)
        {
            // The action value is an index into the data set's actions. An index at or past the
            // end is ignored, and a non-numeric value makes parseInt throw.
            if(dataSet.actions.size() > Integer.parseInt(urlAction.value))
            {
                ActionItem actionItem = (ActionItem)dataSet.actions.get(Integer.parseInt(urlAction.value));
                ActionLauncher.launch(view.context, actionItem, null);
            }
        } else
        {
            if(urlAction.loadInWebView)
            {
                super.shouldOverrideUrlLoading(webview, url);
                // Returning false lets the WebView load the URL itself.
                return false;
            }
            if(urlAction.type == UrlActionType.ACTIONGROUP)
            {
                int groupId = Integer.parseInt(urlAction.value);
                ApiClient.handleUrl(view.context, "actionitems:" + groupId);
            }
        }
        // True stops the WebView from navigating, because the branches above have already handled
        // the URL.
        return true;
    }
}
