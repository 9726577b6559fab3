/*
 * Dismisses the pay page's loading dialog once the WebView reports progress of 100; it does
 * nothing while no dialog has been set.
 */
package com.almevia.platform;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class EpayWebChromeClient extends WebChromeClient {
    final ActivityEpay owner;

    EpayWebChromeClient(ActivityEpay activity) {
        owner = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (newProgress >= 100 && owner.loadingDialog != null) {
            owner.loadingDialog.dismiss();
        }
    }
}
