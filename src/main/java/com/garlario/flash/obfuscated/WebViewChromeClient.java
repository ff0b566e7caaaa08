/*
 * Shows a WebView's load progress and page title in the owning WebViewActivity. Progress sets the
 * activity's progress bar, and the page title fills the title bar only when the activity has no
 * title of its own.
 */
package com.garlario.flash.obfuscated;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.garlario.flashai.ui.activity.WebViewActivity;

public final class WebViewChromeClient extends WebChromeClient {

    public final WebViewActivity activity;

    public WebViewChromeClient(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(WebView view, int newProgress) {
        WebViewActivity webViewActivity = this.activity;
        webViewActivity.progressBar.setProgress(newProgress);
        // INVISIBLE keeps the bar's layout space. It is hidden only at exactly
        // 100.
        if (newProgress == 100) {
            webViewActivity.progressBar.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public final void onReceivedTitle(WebView webView, String title2) {
        super.onReceivedTitle(webView, title2);
        WebViewActivity webViewActivity = this.activity;
        String title = webViewActivity.title;
        // A null or empty preset title lets the page's title through, while a non-empty preset
        // title is kept.
        if (title == null || title.length() <= 0) {
            webViewActivity.setupTitleBar(title2, true, false);
        }
    }
}
