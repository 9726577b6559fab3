/*
 * Click listener that closes the ActivityUserCenter screen.
 */
package com.almevia.platform;

import android.view.View;

class UserCenterCloseListener implements View.OnClickListener {
    final ActivityUserCenter owner;

    UserCenterCloseListener(ActivityUserCenter activity) {
        owner = activity;
    }

    @Override
    public void onClick(View v) {
        owner.finish();
    }
}
