/*
 * Handles the reply to the activation report. A code of 0 stores the activated flag, which stops
 * further reports, while other codes, parse errors and failures leave it unset; the reply or error
 * is always logged.
 */
package com.almevia.platform;

import org.json.JSONException;
import org.json.JSONObject;

class DeviceActivateCallback implements ResponseCallback {
    
    public void onSuccess(String response) {
        try {
            JSONObject json = new JSONObject(response);
            int code = json.getInt(Config.codeKey);
            if (code == 0) {
                AccountStore.setDeviceActivated(JediPlatform.activity, true);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        
        ResultLogger.log(response);
    }
    
    public void onFailure(String errMsg) {
        ResultLogger.log(errMsg);
    }
}
