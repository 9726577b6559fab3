/*
 * Handles the bind reply: code 0 records the bound number in the current session, confirms with a
 * toast and closes the bind screen; any other code shows the server's message.
 */
package com.almevia.platform;

class BindPhoneCallback extends UiCallback<ActivityBindPhone> {
    final String phone;

    BindPhoneCallback(ActivityBindPhone activity, String phone) {
        super(activity);
        this.phone = phone;
    }

    @Override
    public void run() {
        if (code == 0) {
            JediPlatform.getInstance().session.setPhone(phone);
            DialogUtil.showToast(owner, "绑定成功");
            owner.finish();
        } else {
            DialogUtil.showToast(owner, msg);
        }
    }
}
