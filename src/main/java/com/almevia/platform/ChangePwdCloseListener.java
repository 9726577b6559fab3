/*
 * Closes the change-password screen when its close button is tapped, with no request sent.
 */
package com.almevia.platform;

import android.view.View;

class ChangePwdCloseListener implements View.OnClickListener {
    final ActivityUserChangePwd owner;

    ChangePwdCloseListener(ActivityUserChangePwd activity) {
        owner = activity;
    }

    @Override
    public void onClick(View v) {
        owner.finish();
    }
}
