/*
 * Click listener that closes the ActivityUserUnbindPhone screen.
 */
package com.almevia.platform;

import android.view.View;

class UnbindCloseListener implements View.OnClickListener {
    final ActivityUserUnbindPhone owner;

    UnbindCloseListener(ActivityUserUnbindPhone activity) {
        owner = activity;
    }

    @Override
    public void onClick(View v) {
        owner.finish();
    }
}
