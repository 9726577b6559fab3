package com.almevia.platform;

import android.view.View;

class PayHomeReloadListener implements View.OnClickListener {
    final ActivityPayHome owner;

    PayHomeReloadListener(ActivityPayHome activity) {
        owner = activity;
    }

    @Override
    public void onClick(View v) {
        owner.startEpay();
    }
}
