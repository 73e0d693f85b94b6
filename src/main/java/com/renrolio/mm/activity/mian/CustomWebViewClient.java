/*
 * WebView client that keeps link navigation inside the app's web screen and leaves certificate
 * errors to WebView's default handling.
 */
package com.renrolio.mm.activity.mian;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class CustomWebViewClient extends WebViewClient {
    final WebViewAct activity;
    final WebView webView;

    CustomWebViewClient(WebViewAct activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String s) {
        // Every link is loaded in the WebView given at construction. Returning true tells WebView
        // that the app has handled the URL itself.
        this.webView.loadUrl(s);
        return true;
    }

    // 证书错误时交由默认处理，取消加载
    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        super.onReceivedSslError(view, handler, error);
    }
}
