/*
 * Forwards a tap on the send-code button to ActivityFindPwd.sendForgetSms, which refuses an empty
 * account.
 */
package com.almevia.platform;

import android.view.View;

class FindPwdSubmitListener implements View.OnClickListener {
    final ActivityFindPwd owner;

    FindPwdSubmitListener(ActivityFindPwd activity) {
        owner = activity;
    }

    @Override
    public void onClick(View v) {
        owner.sendForgetSms();
    }
}
