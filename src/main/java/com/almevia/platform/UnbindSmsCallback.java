package com.almevia.platform;

class UnbindSmsCallback extends UiCallback {
    final ActivityUserUnbindPhone owner;

    UnbindSmsCallback(ActivityUserUnbindPhone activity) {
        super(activity);
        owner = activity;
    }

    @Override
    public void run() {
        DialogUtil.showToast(owner, code == 0 ? "验证码已发送" : msg);
    }
}
