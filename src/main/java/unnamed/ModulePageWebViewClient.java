/*
 * Drives the module page's web view. It logs page starts and refuses pages with certificate
 * errors. When a page finishes, it re-enables image loading and clears the loading flag. Clicked
 * links are routed to other apps, to the app's URL handler or to the web view itself.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.view.View;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.zhui.client3503308.view.ModulePageView;

public final class ModulePageWebViewClient extends WebViewClient
{
    private ModulePageView pageView;

    public ModulePageWebViewClient(ModulePageView pageView)
    {
        this.pageView = pageView;
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon)
    {
        ApiClient.log("ZhuiDebug", "onPageStarted:" + url);
    }

    @Override
    public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError sslError)
    {
        // Cancelling the handler stops the load, so a page whose certificate check fails is never
        // shown.
        handler.cancel();
    }

    @Override
    public final void onPageFinished(WebView view, String url)
    {
        ApiClient.log("ZhuiDebug", "onPageFinished");
        super.onPageFinished(view, url);
        // Unblocking network images and turning on automatic image loading lets the finished page
        // fetch its images.
        view.getSettings().setBlockNetworkImage(false);
        view.getSettings().setLoadsImagesAutomatically(true);
        view.setVisibility(View.VISIBLE);
        ModulePageView.setLoading(this.pageView, false);
        // Syncing writes the web view's in-memory cookies to persistent storage.
        CookieSyncManager.getInstance().sync();
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url)
    {
        // Returning true tells the web view the app has taken the URL; only the loadInWebView
        // branch returns false, which lets the web view load it.
        boolean result = true;

        // These schemes open in other apps; if no app can handle one, the link does nothing.
        if ((url.startsWith("mailto:")) || (url.startsWith("geo:")) || (url.startsWith("tel:")))
        {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            try
            {
                ModulePageView.getActivity(this.pageView).startActivity(intent);
            }
            catch (ActivityNotFoundException e)
            {
            }
        }
        else
        {
            UrlAction action = ApiClient.handleUrl(ModulePageView.getActivity(this.pageView), url);

            if (action.loadInWebView)
            {
                super.shouldOverrideUrlLoading(view, url);
                result = false;
            }
            else if (action.type == UrlActionType.ACTIONGROUP)
            {
                // The action value must be a whole number: a value of 12 re-dispatches
                // actionitems:12, while a non-numeric value throws NumberFormatException out of
                // this callback.
                int groupId = Integer.parseInt(action.value);
                ApiClient.handleUrl(ModulePageView.getActivity(this.pageView), "actionitems:" + groupId);
            }
        }

        return result;
    }
}
