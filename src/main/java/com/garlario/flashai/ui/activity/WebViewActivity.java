/*
 * Shows a web page in a WebView under the shared title bar. createIntent passes a url and title
 * and always sets the share flag to false. onCreate reads these extras, shows the share button and
 * sets shareUrl and shareTitle only when the flag is true, configures the WebView, and loads the
 * url after adding a scheme when needed. Back presses step through WebView history first, and
 * onDestroy empties and destroys the view.
 */
package com.garlario.flashai.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.garlario.flash.obfuscated.WebViewBackClickListener;
import com.garlario.flash.obfuscated.WebViewChromeClient;
import com.garlario.flash.obfuscated.WebViewPageClient;
import com.garlario.flashai.R;

/**
 * WebView 页面
 * 功能：加载并显示网页内容，使用统一标题栏
 */
public class WebViewActivity extends BaseActivity {

    public WebView webView;
    public ProgressBar progressBar;
    public String url;
    public String title;
    public boolean showShare = false;
    public static Intent createIntent(Context context, String url, String title) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("extra_url", url);
        intent.putExtra("extra_title", title);
        intent.putExtra("extra_show_share", false);
        return intent;
    }

    @Override
    public final void onBackPressed() {
        // Navigates back in page history while there is any, and leaves the screen only from the
        // first page.
        if (webView.canGoBack()) webView.goBack();
        else super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_webview);
        Intent intent = getIntent();
        if (intent != null) {
            url = intent.getStringExtra("extra_url");
            title = intent.getStringExtra("extra_title");
            showShare = intent.getBooleanExtra("extra_show_share", false);
        }

        setupTitleBar(title, true, false);

        if (backButton != null) {
            // This listener is replaced later in onCreate by the one built with 0, so only that
            // one stays active.
            backButton.setOnClickListener(new WebViewBackClickListener(this, 1));
        }

        if (showShare) {
            
            if (shareButtonContainer != null) {
                shareButtonContainer.setVisibility(View.VISIBLE);
            }
            shareUrl = url;
            shareTitle = title;
        }
        
        webView = findViewById(R.id.webview);
        progressBar = findViewById(R.id.progress_bar);

        WebSettings webSettings = webView.getSettings();
        // Pages may run JavaScript and use DOM storage, and wide viewport with overview mode zooms
        // out to fit the page width.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // 禁止混合内容（HTTPS页面不加载HTTP资源）
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);

        webView.setWebViewClient(new WebViewPageClient(this));
        webView.setWebChromeClient(new WebViewChromeClient(this));

        if (url != null && !url.isEmpty()) {
            // 确保URL有协议前缀
            if (!url.startsWith("http://") && !url.startsWith("https://")) {
                url = "https://" + url;
            }
            webView.loadUrl(url);
        }

        if (backButton != null) {
            backButton.setOnClickListener(new WebViewBackClickListener(this, 0));
        }

    }




    @Override
    public final void onDestroy() {
        // 清空内容并销毁WebView
        if (webView != null) {
            // Empty content is loaded and history cleared before destroy, and all of this runs
            // before super.onDestroy.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            webView.destroy();
        }

        super.onDestroy();
    }
}
