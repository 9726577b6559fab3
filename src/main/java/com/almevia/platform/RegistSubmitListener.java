/*
 * Click listener that calls ActivityRegist.submitRegist when its view is tapped.
 */
package com.almevia.platform;

import android.view.View;

class RegistSubmitListener implements View.OnClickListener {
    final ActivityRegist owner;

    RegistSubmitListener(ActivityRegist activity) {
        owner = activity;
    }

    @Override
    public void onClick(View v) {
        owner.submitRegist();
    }
}
