package com.almevia.platform;

import android.view.View;

class PayHomeConfirmListener implements View.OnClickListener {
    final ActivityPayHome owner;

    PayHomeConfirmListener(ActivityPayHome activity) {
        owner = activity;
    }

    @Override
    public void onClick(View v) {
        owner.startEpay();
    }
}
