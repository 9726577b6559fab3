package com.almevia.platform;

import android.app.Activity;

class UnbindSmsCallback extends UiCallback {
    final Activity owner;

    UnbindSmsCallback(Activity activity) {
        super(activity);
        owner = activity;
    }

    @Override
    public void run() {
        DialogUtil.showToast(owner, code == 0 ? "验证码已发送" : msg);
    }
}
