/*
 * Closes the pay home screen when close is tapped, without starting any payment.
 */
package com.almevia.platform;

import android.view.View;

class PayHomeCloseListener implements View.OnClickListener {
    final ActivityPayHome owner;

    PayHomeCloseListener(ActivityPayHome activity) {
        owner = activity;
    }

    @Override
    public void onClick(View v) {
        owner.finish();
    }
}
