/*
 * Base for network reply handlers: it stores the parsed reply, code and msg, then has the owner
 * run the subclass's run() on its UI thread.
 */
package com.almevia.platform;

import android.app.Activity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 回调在网络线程里执行，界面处理放到 run() 里由主线程执行
 */
abstract class UiCallback<T extends Activity> implements ResponseCallback, Runnable {
    final T owner;
    JSONObject json;
    /**
     * Stays at -1 on failure, so a run() that tests for 0 takes its other branch and shows errMsg.
     */
    int code = -1;
    String msg;

    UiCallback(T activity) {
        owner = activity;
    }

    public void onSuccess(String response) throws JSONException {
        json = new JSONObject(response);
        // getInt throws when the code key is missing, and run() is then never scheduled.
        code = json.getInt(Config.codeKey);
        msg = json.optString("msg");
        owner.runOnUiThread(this);
    }

    public void onFailure(String errMsg) {
        msg = errMsg;
        owner.runOnUiThread(this);
    }
}
