/*
 * Handles the login reply for ActivityLogin. Code 0 opens a session from the reply JSON, starts
 * phone binding when the session's phone has fewer than 11 characters, and closes the login
 * screen. Any other code shows the server's message and makes the screen visible again. The static
 * startSession does the session setup apart from any screen.
 */
package com.almevia.platform;

import org.json.JSONObject;

class LoginResponseCallback extends UiCallback<ActivityLogin> {
    final String account;
    final String pwd;

    LoginResponseCallback(ActivityLogin activity, String account, String pwd) {
        super(activity);
        this.account = account;
        this.pwd = pwd;
    }

    @Override
    public void run() {
        if (code == 0) {
            startSession(json, account, pwd);
            // 未绑定手机时提示绑定
            if (JediPlatform.getInstance().session.getPhone().length() < 11) {
                owner.startBindPhone();
            }
            owner.finish();
        } else {
            DialogUtil.showToast(owner, msg);
            // 自动登录时窗口是隐藏的
            owner.setVisible(true);
        }
    }

    static void startSession(JSONObject json, String account, String pwd) {
        JediPlatform platform = JediPlatform.getInstance();
        // optString returns an empty string for a missing field, so a reply without a phone gives
        // an empty phone, and run then starts phone binding.
        platform.session = new Session(account, json.optString(Config.uidKey),
                json.optString(Config.tokenKey), json.optString(Config.phoneKey));
        // Saves the password as typed, so the saved-account list holds credentials that just
        // logged in.
        AccountStore.saveAccount(JediPlatform.activity, account, pwd);
        JediPlatform.firstLogin = false;
        platform.showFloatIcon();
    }
}
