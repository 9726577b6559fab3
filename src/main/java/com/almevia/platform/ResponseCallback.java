/*
 * Result hook for the POST threads, called on their worker thread.
 */
package com.almevia.platform;

import org.json.JSONException;

public interface ResponseCallback {
    public void onSuccess(String response) throws JSONException;
    public void onFailure(String errMsg);
}
