/*
 * Click listener that closes the ActivityUserPayLog screen it was built with.
 */
package com.almevia.platform;

import android.view.View;

class PayLogCloseListener implements View.OnClickListener {
    final ActivityUserPayLog owner;

    PayLogCloseListener(ActivityUserPayLog activity) {
        owner = activity;
    }

    @Override
    public void onClick(View v) {
        owner.finish();
    }
}
