package unnamed;

import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.zhui.client3503308.HtmlModeActivity;
import cn.zhui.client3503308.JavascriptInterface;

final class HtmlModeSetup implements java.lang.Runnable
{
    final HtmlModeLoader loader;
    
    HtmlModeSetup(final HtmlModeLoader loader) {
        this.loader = loader;
    }
    
    @Override
    public final void run() {
        this.loader.activity.title = "";
        this.loader.activity.currentUrl = this.loader.activity.pageInfo.url;
        HtmlModeActivity.setToolbar(this.loader.activity, (LinearLayout)this.loader.activity.findViewById(2131361993));
        HtmlModeActivity.setIconImage(this.loader.activity, (ImageView)this.loader.activity.findViewById(2131361994));
        HtmlModeActivity.setExitButton(this.loader.activity, (ImageView)this.loader.activity.findViewById(2131361995));
        HtmlModeActivity.setBackButton(this.loader.activity, (ImageView)this.loader.activity.findViewById(2131361999));
        HtmlModeActivity.setForwardButton(this.loader.activity, (ImageView)this.loader.activity.findViewById(2131361997));
        HtmlModeActivity.setSpareButton(this.loader.activity, (ImageView)this.loader.activity.findViewById(2131361998));
        HtmlModeActivity.setFloatButton(this.loader.activity, (ImageView)this.loader.activity.findViewById(2131361996));
        HtmlModeActivity.getSpareButton(this.loader.activity).setVisibility(8);
        if (this.loader.activity.pageInfo.showToolbar) {
            HtmlModeActivity.getExitButton(this.loader.activity).setOnClickListener(new ExitButtonClickListener(this));
            HtmlModeActivity.getBackButton(this.loader.activity).setOnClickListener(new BackButtonClickListener(this));
            HtmlModeActivity.getForwardButton(this.loader.activity).setOnClickListener(new ForwardButtonClickListener(this));
            HtmlModeActivity.getFloatButton(this.loader.activity).setOnClickListener(new FloatButtonClickListener(this));
            HtmlModeActivity.getFloatButton(this.loader.activity).setOnTouchListener(new HtmlDragTouchListener(this));
            HtmlModeActivity.getToolbar(this.loader.activity).setOnTouchListener(new HtmlToolbarTouchListener(this));
        }
        else {
            HtmlModeActivity.getFloatButton(this.loader.activity).setVisibility(8);
            HtmlModeActivity.getToolbar(this.loader.activity).setVisibility(8);
            HtmlModeActivity.getControlPanel(this.loader.activity).setVisibility(8);
        }
        this.loader.activity.webView = (WebView)this.loader.activity.findViewById(2131361992);
        this.loader.activity.webView.getSettings().setJavaScriptEnabled(true);
        this.loader.activity.webView.getSettings().setSaveFormData(false);
        this.loader.activity.webView.getSettings().setSavePassword(false);
        this.loader.activity.webView.getSettings().setSupportZoom(false);
        this.loader.activity.webView.setScrollBarStyle(0);
        this.loader.activity.webView.requestFocus(130);
        this.loader.activity.webView.getSettings().setDatabaseEnabled(true);
        this.loader.activity.webView.getSettings().setDomStorageEnabled(true);
        this.loader.activity.webView.setWebChromeClient(new FileChooserChromeClient(this, new WebChromeClient()));
        this.loader.activity.webView.setOnTouchListener(new HtmlFocusTouchListener(this));
        this.loader.activity.webView.setDownloadListener(new HtmlDownloadListener(this));
        this.loader.activity.webView.getSettings().setSupportMultipleWindows(false);
        this.loader.activity.webView.getSettings().setUseWideViewPort(true);
        this.loader.activity.webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        this.loader.activity.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        this.loader.activity.webView.addJavascriptInterface(new JavascriptInterface(this.loader.activity), "zhuievent");
        this.loader.activity.webView.setWebViewClient(new HtmlWebViewClient(this));
        this.loader.activity.webView.getSettings().setBlockNetworkImage(true);
        this.loader.activity.webView.loadUrl(this.loader.activity.currentUrl);
        ApiClient.debugLog("ZhuiDebug", this.loader.activity.currentUrl);
    }
}
