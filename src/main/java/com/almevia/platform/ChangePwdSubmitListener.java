/*
 * Forwards a tap on the change-password screen's submit button to its submitNewPwd method.
 */
package com.almevia.platform;

import android.view.View;

class ChangePwdSubmitListener implements View.OnClickListener {
    final ActivityUserChangePwd owner;

    ChangePwdSubmitListener(ActivityUserChangePwd activity) {
        owner = activity;
    }

    @Override
    public void onClick(View v) {
        owner.submitNewPwd();
    }
}
