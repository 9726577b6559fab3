/*
 * Writes the checkbox state to AccountStore's auto-login setting on every change, using the game
 * activity as the context.
 */
package com.almevia.platform;

import android.widget.CompoundButton;

class LoginRememberCheckListener implements CompoundButton.OnCheckedChangeListener {
    final ActivityLogin owner;

    LoginRememberCheckListener(ActivityLogin activity) {
        owner = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        AccountStore.setAutoLogin(JediPlatform.activity, isChecked);
    }
}
