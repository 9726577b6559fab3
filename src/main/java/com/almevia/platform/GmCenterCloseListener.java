/*
 * Closes the support topic list when its close button is tapped, with nothing sent.
 */
package com.almevia.platform;

import android.view.View;

class GmCenterCloseListener implements View.OnClickListener {
    final ActivityGmCenter owner;

    GmCenterCloseListener(ActivityGmCenter activity) {
        owner = activity;
    }

    @Override
    public void onClick(View v) {
        owner.finish();
    }
}
