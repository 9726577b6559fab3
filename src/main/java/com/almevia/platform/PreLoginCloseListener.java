/*
 * Click listener that closes the ActivityPreLogin screen.
 */
package com.almevia.platform;

import android.view.View;

class PreLoginCloseListener implements View.OnClickListener {
    final ActivityPreLogin owner;

    PreLoginCloseListener(ActivityPreLogin activity) {
        owner = activity;
    }

    @Override
    public void onClick(View v) {
        owner.finish();
    }
}
