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

final class HtmlModeSetup implements java.lang.Runnable
{
    final HtmlModeLoader holder;
    
    HtmlModeSetup(final HtmlModeLoader loader) {
        this.holder = loader;
    }
    
    @Override
    public final void run() {
        this.holder.activity.title = "";
        this.holder.activity.currentUrl = this.holder.activity.pageInfo.url;
        HtmlModeActivity.setToolbar(this.holder.activity, (LinearLayout)this.holder.activity.findViewById(R.id.html_toolbar));
        HtmlModeActivity.setIconImage(this.holder.activity, (ImageView)this.holder.activity.findViewById(R.id.html_icon));
        HtmlModeActivity.setExitButton(this.holder.activity, (ImageView)this.holder.activity.findViewById(R.id.html_exit));
        HtmlModeActivity.setBackButton(this.holder.activity, (ImageView)this.holder.activity.findViewById(R.id.weshop_comment_item_photo));
        HtmlModeActivity.setForwardButton(this.holder.activity, (ImageView)this.holder.activity.findViewById(R.id.html_forward));
        HtmlModeActivity.setSpareButton(this.holder.activity, (ImageView)this.holder.activity.findViewById(R.id.html_spare));
        HtmlModeActivity.setFloatButton(this.holder.activity, (ImageView)this.holder.activity.findViewById(R.id.html_float));
        HtmlModeActivity.getSpareButton(this.holder.activity).setVisibility(View.GONE);
        if (this.holder.activity.pageInfo.showToolbar) {
            HtmlModeActivity.getExitButton(this.holder.activity).setOnClickListener(new ExitButtonClickListener(this));
            HtmlModeActivity.getBackButton(this.holder.activity).setOnClickListener(new BackButtonClickListener(this));
            HtmlModeActivity.getForwardButton(this.holder.activity).setOnClickListener(new ForwardButtonClickListener(this));
            HtmlModeActivity.getFloatButton(this.holder.activity).setOnClickListener(new FloatButtonClickListener(this));
            HtmlModeActivity.getFloatButton(this.holder.activity).setOnTouchListener(new HtmlDragTouchListener(this));
            HtmlModeActivity.getToolbar(this.holder.activity).setOnTouchListener(new HtmlToolbarTouchListener(this));
        }
        else {
            HtmlModeActivity.getFloatButton(this.holder.activity).setVisibility(View.GONE);
            HtmlModeActivity.getToolbar(this.holder.activity).setVisibility(View.GONE);
            HtmlModeActivity.getControlPanel(this.holder.activity).setVisibility(View.GONE);
        }
        this.holder.activity.webView = (WebView)this.holder.activity.findViewById(R.id.html_webview);
        this.holder.activity.webView.getSettings().setJavaScriptEnabled(true);
        this.holder.activity.webView.getSettings().setSaveFormData(false);
        this.holder.activity.webView.getSettings().setSavePassword(false);
        this.holder.activity.webView.getSettings().setSupportZoom(false);
        this.holder.activity.webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        this.holder.activity.webView.requestFocus(View.FOCUS_DOWN);
        this.holder.activity.webView.getSettings().setDatabaseEnabled(true);
        this.holder.activity.webView.getSettings().setDomStorageEnabled(true);
        this.holder.activity.webView.setWebChromeClient(new FileChooserChromeClient(this, new WebChromeClient()));
        this.holder.activity.webView.setOnTouchListener(new HtmlFocusTouchListener(this));
        this.holder.activity.webView.setDownloadListener(new HtmlDownloadListener(this));
        this.holder.activity.webView.getSettings().setSupportMultipleWindows(false);
        this.holder.activity.webView.getSettings().setUseWideViewPort(true);
        this.holder.activity.webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        this.holder.activity.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        this.holder.activity.webView.addJavascriptInterface(new JavascriptInterface(this.holder.activity), "zhuievent");
        this.holder.activity.webView.setWebViewClient(new HtmlWebViewClient(this));
        this.holder.activity.webView.getSettings().setBlockNetworkImage(true);
        this.holder.activity.webView.loadUrl(this.holder.activity.currentUrl);
        ApiClient.log("ZhuiDebug", this.holder.activity.currentUrl);
    }
}
