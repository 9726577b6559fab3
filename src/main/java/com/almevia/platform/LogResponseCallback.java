/*
 * Callback for tracking requests that passes either the reply body or the error message to
 * ResultLogger and does nothing else.
 */
package com.almevia.platform;

class LogResponseCallback implements ResponseCallback {
    final JediPlatform platform;
    
    LogResponseCallback(JediPlatform p) {
        platform = p;
    }
    
    public void onSuccess(String response) {
        ResultLogger.log(response);
    }

    public void onFailure(String errMsg) {
        ResultLogger.log(errMsg);
    }
}
