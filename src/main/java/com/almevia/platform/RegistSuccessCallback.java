/*
 * Handles the registration reply on the UI thread. Code 0 starts a session, reports the device
 * registration, and closes the login screen (if open) and this screen; any other code toasts msg.
 */
package com.almevia.platform;

class RegistSuccessCallback extends UiCallback<ActivityRegist> {
    /**
     * The account and password come from the form and are passed to startSession together with the
     * reply.
     */
    final String account;
    final String pwd;

    RegistSuccessCallback(ActivityRegist activity, String account, String pwd) {
        super(activity);
        this.account = account;
        this.pwd = pwd;
    }

    @Override
    public void run() {
        if (code == 0) {
            LoginResponseCallback.startSession(json, account, pwd);
            PlatformApi.reportDeviceRegist();
            if (ActivityLogin.instance != null) {
                ActivityLogin.instance.finish();
            }
            owner.finish();
        } else {
            DialogUtil.showToast(owner, msg);
        }
    }
}
