/*
 * Forwards a tap on the bind button to ActivityBindPhone.doBindPhone, which checks the code length
 * before sending.
 */
package com.almevia.platform;

import android.view.View;

class BindSubmitListener implements View.OnClickListener {
    final ActivityBindPhone owner;

    BindSubmitListener(ActivityBindPhone activity) {
        owner = activity;
    }

    @Override
    public void onClick(View v) {
        owner.doBindPhone();
    }
}
