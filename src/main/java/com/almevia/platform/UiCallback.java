package com.almevia.platform;

import android.app.Activity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 回调在网络线程里执行，界面处理放到 run() 里由主线程执行
 */
abstract class UiCallback implements ResponseCallback, Runnable {
    final Activity activity;
    JSONObject json;
    int code = -1;
    String msg;

    UiCallback(Activity activity) {
        this.activity = activity;
    }

    public void onSuccess(String response) throws JSONException {
        json = new JSONObject(response);
        code = json.getInt(Config.codeKey);
        msg = json.optString("msg");
        activity.runOnUiThread(this);
    }

    public void onFailure(String errMsg) {
        msg = errMsg;
        activity.runOnUiThread(this);
    }
}
