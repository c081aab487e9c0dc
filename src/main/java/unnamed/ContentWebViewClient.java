package unnamed;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.zhui.client3503308.view.ContentShowView;

/**
 * Web client for the content view: routes custom url schemes and keeps the view's own history
 * stacks.
 */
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
    public final void onReceivedSslError(WebView webView, SslErrorHandler sslerrorhandler, SslError sslerror)
    {
        // Every certificate error cancels the load, so such pages never open.
        sslerrorhandler.cancel();
    }

    @Override
    public final void onReceivedError(WebView webView, int i, String s, String s1)
    {
        // Posted to the view's handler so the error is shown from there, not from this callback.
        view.mHandler.post(new ContentErrorPoster(this, s));
    }

    @Override
    public final void onPageStarted(WebView webview, String s, Bitmap bitmap)
    {
        ApiClient.log("KestrelDebug", (new StringBuilder("onPageStarted:")).append(s).toString());
    }

    @Override
    public final void doUpdateVisitedHistory(WebView webview, String s, boolean flag)
    {
        // Only new entries change history; reloads pass true and are skipped.
        if(!flag)
        {
        	// A new navigation drops the forward stack, like a browser.
        	view.historyforward.clear();
            if(view.IsOrgURL)
                if((s.indexOf("Jump.aspx?") < 0) || (!s.startsWith(ServerConfig.getBaseUrl(webview.getContext(), ""))))
                	view.historyback.push(new HistoryItem(s, false, true));
        }
    }

    @Override
    public final void onPageFinished(WebView webview, String s)
    {
        ApiClient.log("KestrelDebug", "onPageFinished");
        webview.getSettings().setBlockNetworkImage(false);
        webview.getSettings().setLoadsImagesAutomatically(true);
        // The forward button is dimmed when neither the own stack nor the WebView can move
        // forward.
        if((view.historyforward.size() < 1) && (!view.webView.canGoForward()))
            view.forward.setImageResource(0x7f020068);
        else
            view.forward.setImageResource(0x7f020067);
        super.onPageFinished(webview, s);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webview, String s)
    {
        UrlAction urlaction = ApiClient.handleUrl(view.context, s);
        view.IsOrgURL = urlaction.loadInWebView;
        // Reload actions update url and nav id, start again at page 1, then fetch on a new thread instead of letting the
        // WebView navigate.
        if(urlaction.reload)
        {
            if(!urlaction.url.equals(""))
            	view.url = urlaction.url;
            if(!urlaction.navId.equals(""))
            	view.NavID = urlaction.navId;
            view.CurrentPage = 1;
            (new Thread(view.loadContent)).start();
            view.mHandler.post(new ContentLoadPoster(this));
        } else
        if(urlaction.type == UrlActionType.ACTION)
        {
            // An index at or past the action count is ignored; a non-numeric index throws here.
            if(dataSet.actions.size() > Integer.parseInt(urlaction.value))
            {
                ActionItem actionitem = (ActionItem)dataSet.actions.get(Integer.parseInt(urlaction.value));
                ActionLauncher.launch(view.context, actionitem, null);
            }
        } else
        {
            // Original urls return false so the WebView loads them itself.
            if(urlaction.loadInWebView)
            {
                super.shouldOverrideUrlLoading(webview, s);
                return false;
            }
            if(urlaction.type == UrlActionType.ACTIONGROUP)
            {
                int i = Integer.parseInt(urlaction.value);
                ApiClient.handleUrl(view.context, (new StringBuilder("actionitems:")).append(i).toString());
            }
        }
        // Every other url is consumed here and never loaded by the WebView.
        return true;
    }
}
