/*
 * Entry points for form POSTs. post starts a PostThread at once. postWithDialog first caches the
 * user agent and shows a loading dialog kept in a static field, which DialogPostThread dismisses
 * and clears when the request ends.
 */
package com.almevia.platform;

import android.app.Dialog;
import android.content.Context;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.util.List;

public class HttpPoster {
    
    static Dialog progressDialog;
    static String userAgent = null;
    
    /**
     * A WebView is created only on the first call, to read the browser user agent; later calls
     * return the cached string.
     */
    private static String getUserAgent(Context context) {
        if(userAgent == null){
            WebView webView = new WebView(context);
            webView.layout(0, 0, 0, 0);
            WebSettings settings = webView.getSettings();
            userAgent = settings.getUserAgentString();
        }
        return userAgent;
    }
    
    public static void postWithDialog(Context context, String url, List params, ResponseCallback callback) {
        getUserAgent(context);
        progressDialog = DialogUtil.createLoadingDialog(context, "");
        progressDialog.show();
        new DialogPostThread(url, params, callback, context).start();
    }
    
    public static void post(String url, List params, ResponseCallback callback) {
        new PostThread(url, params, callback).start();
    }
}
