/*
 * Forwards taps on the account dropdown button to ActivityLogin.toggleAccountList.
 */
package com.almevia.platform;

import android.view.View;

class LoginAccountListListener implements View.OnClickListener {
    final ActivityLogin owner;

    LoginAccountListListener(ActivityLogin activity) {
        owner = activity;
    }

    @Override
    public void onClick(View v) {
        owner.toggleAccountList();
    }
}
