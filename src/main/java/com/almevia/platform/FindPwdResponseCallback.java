/*
 * Handles the send-code reply. On code 0 it stores the account in ActivityFindPwd.account before
 * opening ActivityNewPwd and closing this screen, so the next screen can read it. Otherwise it
 * shows the server's message.
 */
package com.almevia.platform;

import android.content.Intent;

class FindPwdResponseCallback extends UiCallback<ActivityFindPwd> {
    final String account;

    FindPwdResponseCallback(ActivityFindPwd activity, String account) {
        super(activity);
        this.account = account;
    }

    @Override
    public void run() {
        if (code == 0) {
            ActivityFindPwd.account = account;
            owner.startActivity(new Intent(owner, ActivityNewPwd.class));
            owner.finish();
        } else {
            DialogUtil.showToast(owner, msg);
        }
    }
}
