/*
 * Forwards a tap on the submit button to ActivityNewPwd.submitNewPwd.
 */
package com.almevia.platform;

import android.view.View;

class NewPwdSubmitListener implements View.OnClickListener {
    final ActivityNewPwd owner;

    NewPwdSubmitListener(ActivityNewPwd activity) {
        owner = activity;
    }

    @Override
    public void onClick(View v) {
        owner.submitNewPwd();
    }
}
