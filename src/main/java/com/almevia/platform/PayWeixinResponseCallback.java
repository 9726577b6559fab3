package com.almevia.platform;

class PayWeixinResponseCallback extends UiCallback {
    final ActivityPayWeixin owner;

    PayWeixinResponseCallback(ActivityPayWeixin activity) {
        super(activity);
        owner = activity;
    }

    @Override
    public void run() {
        if (code == 0) {
            DialogUtil.openUrl(owner, json.optString("pay_url"));
        } else {
            DialogUtil.showToast(owner, msg);
            owner.finish();
        }
    }
}
