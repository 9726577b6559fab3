/*
 * Click listener that opens ActivityLogin and finishes ActivityPreLogin, so the pre-login screen
 * does not stay beneath it on the back stack.
 */
package com.almevia.platform;

import android.content.Intent;
import android.view.View;

class PreLoginSignListener implements View.OnClickListener {
    final ActivityPreLogin owner;

    PreLoginSignListener(ActivityPreLogin activity) {
        owner = activity;
    }

    @Override
    public void onClick(View v) {
        owner.startActivity(new Intent(owner, ActivityLogin.class));
        owner.finish();
    }
}
