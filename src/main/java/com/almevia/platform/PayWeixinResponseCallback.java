/*
 * Runs on the UI thread and opens the returned pay_url when code is 0; otherwise it toasts msg and
 * closes ActivityPayWeixin.
 */
package com.almevia.platform;

class PayWeixinResponseCallback extends UiCallback<ActivityPayWeixin> {
    PayWeixinResponseCallback(ActivityPayWeixin activity) {
        super(activity);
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
