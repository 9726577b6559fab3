/*
 * Closes the bind-phone screen without sending anything when its close button is tapped.
 */
package com.almevia.platform;

import android.view.View;

class BindCloseListener implements View.OnClickListener {
    final ActivityBindPhone owner;

    BindCloseListener(ActivityBindPhone activity) {
        owner = activity;
    }

    @Override
    public void onClick(View v) {
        owner.finish();
    }
}
