/*
 * Click listener that asks ActivityUserUnbindPhone to send the unbind SMS code.
 */
package com.almevia.platform;

import android.view.View;

class UnbindSendCodeListener implements View.OnClickListener {
    final ActivityUserUnbindPhone owner;

    UnbindSendCodeListener(ActivityUserUnbindPhone activity) {
        owner = activity;
    }

    @Override
    public void onClick(View v) {
        owner.sendUnbindSms();
    }
}
