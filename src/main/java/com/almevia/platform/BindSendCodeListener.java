/*
 * Forwards a tap on the get-code button to ActivityBindPhone.sendBindSms, which validates the
 * number first.
 */
package com.almevia.platform;

import android.view.View;

class BindSendCodeListener implements View.OnClickListener {
    final ActivityBindPhone owner;

    BindSendCodeListener(ActivityBindPhone activity) {
        owner = activity;
    }

    @Override
    public void onClick(View v) {
        owner.sendBindSms();
    }
}
