/*
 * Click listener that closes the registration screen.
 */
package com.almevia.platform;

import android.view.View;

class RegistBackListener implements View.OnClickListener {
    final ActivityRegist owner;

    RegistBackListener(ActivityRegist activity) {
        owner = activity;
    }

    @Override
    public void onClick(View v) {
        owner.finish();
    }
}
