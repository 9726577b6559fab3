/*
 * Replaces the login screen with the pre-login screen, finishing the login screen so it is not
 * left underneath.
 */
package com.almevia.platform;

import android.content.Intent;
import android.view.View;

class LoginBackToPreLoginListener implements View.OnClickListener {
    final ActivityLogin owner;

    LoginBackToPreLoginListener(ActivityLogin activity) {
        owner = activity;
    }

    @Override
    public void onClick(View v) {
        owner.startActivity(new Intent(owner, ActivityPreLogin.class));
        owner.finish();
    }
}
