/*
 * On the UI thread, code 0 sets the session phone to an empty string, toasts success and closes
 * the screen; any other code toasts msg.
 */
package com.almevia.platform;

class UnbindPhoneCallback extends UiCallback<ActivityUserUnbindPhone> {
    UnbindPhoneCallback(ActivityUserUnbindPhone activity) {
        super(activity);
    }

    @Override
    public void run() {
        if (code == 0) {
            JediPlatform.getInstance().session.setPhone("");
            DialogUtil.showToast(owner, "解绑成功");
            owner.finish();
        } else {
            DialogUtil.showToast(owner, msg);
        }
    }
}
