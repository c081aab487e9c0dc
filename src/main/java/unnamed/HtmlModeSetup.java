/*
 * Builds the HTML mode screen and starts loading its page. It resets the title and takes the start
 * URL from pageInfo. It stores the toolbar, icon and buttons in the activity through static
 * setters, so later getters and listeners find them. With showToolbar it wires the exit, back,
 * forward and float handlers plus drag and touch listeners; without it, it hides the float button,
 * toolbar and control panel. It then configures the WebView, registers listeners, a chrome client
 * and a JavaScript bridge, and loads the URL. It touches views, so it must run on the UI thread.
 */
package unnamed;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.zhui.client3503308.HtmlModeActivity;
import cn.zhui.client3503308.JavascriptInterface;
import cn.zhui.client3503308.R;

final class HtmlModeSetup implements Runnable
{
    /**
     * The loader gives access to the activity; every listener made here receives this object and
     * reaches the activity through loader.activity.
     */
    final HtmlModeLoader loader;
    
    HtmlModeSetup(final HtmlModeLoader loader) {
        this.loader = loader;
    }
    
    @Override
    public final void run() {
        this.loader.activity.title = "";
        // currentUrl starts as the page's configured URL and is the address loaded at the end of
        // run.
        this.loader.activity.currentUrl = this.loader.activity.pageInfo.url;
        HtmlModeActivity.setToolbar(this.loader.activity, (LinearLayout)this.loader.activity.findViewById(R.id.html_toolbar));
        HtmlModeActivity.setIconImage(this.loader.activity, (ImageView)this.loader.activity.findViewById(R.id.html_icon));
        HtmlModeActivity.setExitButton(this.loader.activity, (ImageView)this.loader.activity.findViewById(R.id.html_exit));
        HtmlModeActivity.setBackButton(this.loader.activity, (ImageView)this.loader.activity.findViewById(R.id.weshop_comment_item_photo));
        HtmlModeActivity.setForwardButton(this.loader.activity, (ImageView)this.loader.activity.findViewById(R.id.html_forward));
        HtmlModeActivity.setSpareButton(this.loader.activity, (ImageView)this.loader.activity.findViewById(R.id.html_spare));
        HtmlModeActivity.setFloatButton(this.loader.activity, (ImageView)this.loader.activity.findViewById(R.id.html_float));
        // The spare button is hidden in both toolbar modes.
        HtmlModeActivity.getSpareButton(this.loader.activity).setVisibility(View.GONE);
        if (this.loader.activity.pageInfo.showToolbar) {
            HtmlModeActivity.getExitButton(this.loader.activity).setOnClickListener(new ExitButtonClickListener(this));
            HtmlModeActivity.getBackButton(this.loader.activity).setOnClickListener(new BackButtonClickListener(this));
            HtmlModeActivity.getForwardButton(this.loader.activity).setOnClickListener(new ForwardButtonClickListener(this));
            HtmlModeActivity.getFloatButton(this.loader.activity).setOnClickListener(new FloatButtonClickListener(this));
            HtmlModeActivity.getFloatButton(this.loader.activity).setOnTouchListener(new HtmlDragTouchListener(this));
            HtmlModeActivity.getToolbar(this.loader.activity).setOnTouchListener(new HtmlToolbarTouchListener(this));
        }
        else {
            HtmlModeActivity.getFloatButton(this.loader.activity).setVisibility(View.GONE);
            HtmlModeActivity.getToolbar(this.loader.activity).setVisibility(View.GONE);
            HtmlModeActivity.getControlPanel(this.loader.activity).setVisibility(View.GONE);
        }
        // All settings and listeners below are applied before loadUrl, so the first page load
        // already uses them.
        this.loader.activity.webView = (WebView)this.loader.activity.findViewById(R.id.html_webview);
        this.loader.activity.webView.getSettings().setJavaScriptEnabled(true);
        this.loader.activity.webView.getSettings().setSaveFormData(false);
        this.loader.activity.webView.getSettings().setSavePassword(false);
        this.loader.activity.webView.getSettings().setSupportZoom(false);
        this.loader.activity.webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        this.loader.activity.webView.requestFocus(View.FOCUS_DOWN);
        this.loader.activity.webView.getSettings().setDatabaseEnabled(true);
        this.loader.activity.webView.getSettings().setDomStorageEnabled(true);
        // The stock WebChromeClient is wrapped by FileChooserChromeClient, which receives this
        // setup object.
        this.loader.activity.webView.setWebChromeClient(new FileChooserChromeClient(this, new WebChromeClient()));
        this.loader.activity.webView.setOnTouchListener(new HtmlFocusTouchListener(this));
        this.loader.activity.webView.setDownloadListener(new HtmlDownloadListener(this));
        this.loader.activity.webView.getSettings().setSupportMultipleWindows(false);
        this.loader.activity.webView.getSettings().setUseWideViewPort(true);
        this.loader.activity.webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        this.loader.activity.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // Page scripts can call the JavascriptInterface methods through a global object named
        // "zhuievent".
        this.loader.activity.webView.addJavascriptInterface(new JavascriptInterface(this.loader.activity), "zhuievent");
        this.loader.activity.webView.setWebViewClient(new HtmlWebViewClient(this));
        // Network image loading is blocked before the first load, so remote images are not fetched
        // while this flag is set.
        this.loader.activity.webView.getSettings().setBlockNetworkImage(true);
        this.loader.activity.webView.loadUrl(this.loader.activity.currentUrl);
        ApiClient.log("ZhuiDebug", this.loader.activity.currentUrl);
    }
}
