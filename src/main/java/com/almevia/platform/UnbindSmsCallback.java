/*
 * On the UI thread, toasts "验证码已发送" when code is 0, and otherwise the reply or network message.
 */
package com.almevia.platform;

import android.app.Activity;

class UnbindSmsCallback extends UiCallback<Activity> {
    UnbindSmsCallback(Activity activity) {
        super(activity);
    }

    @Override
    public void run() {
        DialogUtil.showToast(owner, code == 0 ? "验证码已发送" : msg);
    }
}
