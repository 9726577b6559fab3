/*
 * Builds and sends analytics reports to Config.analyseUrl: device activation, device registration,
 * and named events and errors. Every request starts from buildParams, which adds the app id, app
 * key and channel from the JediPlatform instance plus the function name. The activation and
 * registration reports are sent only while the matching AccountStore flag is false. Their
 * callbacks set the flag on success, so each report stops once the server accepts it.
 */
package com.almevia.platform;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class PlatformApi {
    
    private static boolean enabled = true;
    
    /**
     * Returns a mutable list so callers can append request-specific fields.
     */
    static List buildParams(String func) {
        List params = new ArrayList();
        params.add(new BasicNameValuePair(Config.appIdKey,   JediPlatform.getInstance().getAppId()));
        params.add(new BasicNameValuePair(Config.appKeyKey,  JediPlatform.getInstance().getAppKey()));
        params.add(new BasicNameValuePair(Config.channelKey, JediPlatform.getInstance().getChannel()));
        params.add(new BasicNameValuePair(Config.funcKey,    func));
        return params;
    }

    public static void reportDeviceActivate() {
        if (!PlatformApi.enabled) return;
        
        if (!AccountStore.deviceActivated) {
            // The shortcut is created on every call while the device is not yet marked activated,
            // before the device id is checked.
            DialogUtil.createShortcut(JediPlatform.activity, "jd_logo_icon", "示例平台", Config.mainUrl);
            String deviceId = DialogUtil.getDeviceId();
            // A null or empty device id means no request is sent, so the report is tried again on
            // a later call.
            if (deviceId != null && !deviceId.isEmpty()) {
                List params = buildParams("deviceActivate");
                params.add(new BasicNameValuePair(Config.deviceIdKey, deviceId));
                
                HttpPoster.post(Config.analyseUrl, params, new DeviceActivateCallback());                                
            }
        }
    }

    /**
     * Shared by trackEvent and trackError, which differ only in the func value; replies are only
     * logged.
     */
    private static void track(String func, String event, String content) {
        if (!PlatformApi.enabled) return;
        
        List params = buildParams(func);
        params.add(new BasicNameValuePair(Config.eventKey, event));
        params.add(new BasicNameValuePair(Config.contentKey, content));
        HttpPoster.post(Config.analyseUrl, params, new LogResponseCallback(JediPlatform.getInstance()));
    }

    public static void trackEvent(String event, String content) {
        track("trackEvent", event, content);
    }

    public static void reportDeviceRegist() {
        if (!PlatformApi.enabled) return;
        
        if (!AccountStore.deviceRegistered) {
            String deviceId = DialogUtil.getDeviceId();
            if (deviceId != null && !deviceId.isEmpty()) {
                List params = buildParams("deviceRegist");
                params.add(new BasicNameValuePair(Config.deviceIdKey, deviceId));
                HttpPoster.post(Config.analyseUrl, params, new DeviceRegistCallback());                                
            }
        }
    }
    
    public static void trackError(String error, String content) {
        track("trackError", error, content);
    }
}
