/*
 * Handles the reply to a pay-log page request: code 0 passes the "logs" array to addPayLogs, and
 * any other code or a network failure shows a toast.
 */
package com.almevia.platform;

import org.json.JSONException;
import org.json.JSONObject;

class PayLogLoadCallback implements ResponseCallback {
    final ActivityUserPayLog owner;

    PayLogLoadCallback(ActivityUserPayLog activity) {
        owner = activity;
    }

    @Override
    public void onSuccess(String response) throws JSONException {
        // This flag is cleared first on both paths, so another load can start even if parsing the
        // reply throws below.
        owner.loading = false;
        JSONObject json = new JSONObject(response);
        if (json.getInt(Config.codeKey) == 0) {
            owner.addPayLogs(json.getJSONArray("logs"));
        } else {
            DialogUtil.showToast(owner, json.optString("msg"));
        }
    }

    @Override
    public void onFailure(String errMsg) {
        owner.loading = false;
        DialogUtil.showToast(owner, errMsg);
    }
}
