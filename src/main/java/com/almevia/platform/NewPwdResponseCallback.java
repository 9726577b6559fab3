/*
 * A shared reply handler for setting a password. It is typed on plain Activity so that both the
 * new-password and the change-password screens can use it. On code 0 it saves the account with the
 * new password in AccountStore, so the stored credentials match, then closes the screen; otherwise
 * it shows the server's message.
 */
package com.almevia.platform;

import android.app.Activity;

class NewPwdResponseCallback extends UiCallback<Activity> {
    final String account;
    final String newPwd;

    NewPwdResponseCallback(Activity activity, String account, String newPwd) {
        super(activity);
        this.account = account;
        this.newPwd = newPwd;
    }

    @Override
    public void run() {
        if (code == 0) {
            AccountStore.saveAccount(JediPlatform.activity, account, newPwd);
            DialogUtil.showToast(owner, "密码修改成功");
            owner.finish();
        } else {
            DialogUtil.showToast(owner, msg);
        }
    }
}
