/*
 * Forwards a tap on the login button to ActivityLogin.doLogin.
 */
package com.almevia.platform;

import android.view.View;

class LoginSubmitListener implements View.OnClickListener {
    final ActivityLogin owner;

    LoginSubmitListener(ActivityLogin activity) {
        owner = activity;
    }

    @Override
    public void onClick(View v) {
        owner.doLogin();
    }
}
