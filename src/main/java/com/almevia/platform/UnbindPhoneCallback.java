package com.almevia.platform;

class UnbindPhoneCallback extends UiCallback {
    final ActivityUserUnbindPhone owner;

    UnbindPhoneCallback(ActivityUserUnbindPhone activity) {
        super(activity);
        owner = activity;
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
