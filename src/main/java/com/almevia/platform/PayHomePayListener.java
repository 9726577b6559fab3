package com.almevia.platform;

import android.view.View;

class PayHomePayListener implements View.OnClickListener {
    final ActivityPayHome owner;

    PayHomePayListener(ActivityPayHome activity) {
        owner = activity;
    }

    @Override
    public void onClick(View v) {
        owner.startWeixinPay();
    }
}
