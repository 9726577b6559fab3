package com.almevia.platform;

class BindSmsCallback extends UiCallback {
    final ActivityBindPhone owner;

    BindSmsCallback(ActivityBindPhone activity) {
        super(activity);
        owner = activity;
    }

    @Override
    public void run() {
        DialogUtil.showToast(owner, code == 0 ? "验证码已发送" : msg);
    }
}
