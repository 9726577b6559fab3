/*
 * Opens the user center on top of the pay home screen, which stays open beneath it.
 */
package com.almevia.platform;

import android.content.Intent;
import android.view.View;

class PayHomeUserCenterListener implements View.OnClickListener {
    final ActivityPayHome owner;

    PayHomeUserCenterListener(ActivityPayHome activity) {
        owner = activity;
    }

    @Override
    public void onClick(View v) {
        owner.startActivity(new Intent(owner, ActivityUserCenter.class));
    }
}
