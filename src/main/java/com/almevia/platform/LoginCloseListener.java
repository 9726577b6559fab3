/*
 * Closes the login screen when its close button is tapped; no login request is made.
 */
package com.almevia.platform;

import android.view.View;

class LoginCloseListener implements View.OnClickListener {
    final ActivityLogin owner;

    LoginCloseListener(ActivityLogin activity) {
        owner = activity;
    }

    @Override
    public void onClick(View v) {
        owner.finish();
    }
}
