package com.almevia.platform;

import android.view.View;

class PayHomeRefreshListener implements View.OnClickListener {
    final ActivityPayHome owner;

    PayHomeRefreshListener(ActivityPayHome activity) {
        owner = activity;
    }

    @Override
    public void onClick(View v) {
        owner.startEpay();
    }
}
