package com.almevia.platform;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class ForumWebViewClient extends WebViewClient {
    final ActivityEpay owner;

    ForumWebViewClient(ActivityEpay activity) {
        owner = activity;
    }

    // 链接在本页面内打开
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
