package com.almevia.platform;

import android.view.View;

class LoginConfirmListener implements View.OnClickListener {
    final ActivityLogin owner;

    LoginConfirmListener(ActivityLogin activity) {
        owner = activity;
    }

    @Override
    public void onClick(View v) {
        owner.toggleAccountList();
    }
}
