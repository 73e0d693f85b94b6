/*
 * Chrome client that copies each page title reported by WebView into the hosting activity's title
 * text, after the default handling has run.
 */
package com.renrolio.mm.activity.mian;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class CustomChromeClient extends WebChromeClient {
    final WebViewAct activity;

    CustomChromeClient(WebViewAct activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        activity.setTitleText(title);
    }
}
