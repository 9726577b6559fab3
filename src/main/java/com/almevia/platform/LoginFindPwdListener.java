/*
 * Opens the find-password screen on top of the login screen, which stays open beneath it.
 */
package com.almevia.platform;

import android.content.Intent;
import android.view.View;

class LoginFindPwdListener implements View.OnClickListener {
    final ActivityLogin owner;

    LoginFindPwdListener(ActivityLogin activity) {
        owner = activity;
    }

    @Override
    public void onClick(View v) {
        owner.startActivity(new Intent(owner, ActivityFindPwd.class));
    }
}
