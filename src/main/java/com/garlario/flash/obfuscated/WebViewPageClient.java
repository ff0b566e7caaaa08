/*
 * Web view client for WebViewActivity: it loads every navigated link in the same WebView and shows
 * or hides the activity's progress bar around each page load.
 */
package com.garlario.flash.obfuscated;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.garlario.flashai.ui.activity.WebViewActivity;

/**
 * Keeps page loads inside the WebView and shows the progress bar while a page loads.
 */
public final class WebViewPageClient extends WebViewClient {
    public final WebViewActivity activity;

    public WebViewPageClient(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true after loading tells the WebView the link was handled here, so no other
        // app is asked to open it.
        view.loadUrl(url);
        return true;
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        this.activity.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // INVISIBLE keeps the bar's layout space, so the content does not move when the bar hides.
        this.activity.progressBar.setVisibility(View.INVISIBLE);
    }
}
