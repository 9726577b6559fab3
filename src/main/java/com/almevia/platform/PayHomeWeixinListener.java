/*
 * Click listener that hands a tap on its view to ActivityPayHome.startWeixinPay on the pay screen
 * it was built with.
 */
package com.almevia.platform;

import android.view.View;

class PayHomeWeixinListener implements View.OnClickListener {
    final ActivityPayHome owner;

    PayHomeWeixinListener(ActivityPayHome activity) {
        owner = activity;
    }

    @Override
    public void onClick(View v) {
        owner.startWeixinPay();
    }
}
