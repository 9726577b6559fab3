/*
 * Forwards a tap on the web-pay option to ActivityPayHome.startEpay.
 */
package com.almevia.platform;

import android.view.View;

class PayHomeEpayListener implements View.OnClickListener {
    final ActivityPayHome owner;

    PayHomeEpayListener(ActivityPayHome activity) {
        owner = activity;
    }

    @Override
    public void onClick(View v) {
        owner.startEpay();
    }
}
