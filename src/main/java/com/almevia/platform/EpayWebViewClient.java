/*
 * Keeps every link the pay page follows inside the same WebView: returning true after loadUrl
 * stops the system from handing the URL elsewhere.
 */
package com.almevia.platform;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class EpayWebViewClient extends WebViewClient {
    final ActivityEpay owner;

    EpayWebViewClient(ActivityEpay activity) {
        owner = activity;
    }

    // 链接在本页面内打开
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
