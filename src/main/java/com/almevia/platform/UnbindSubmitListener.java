/*
 * Click listener that runs ActivityUserUnbindPhone.doUnbindPhone.
 */
package com.almevia.platform;

import android.view.View;

class UnbindSubmitListener implements View.OnClickListener {
    final ActivityUserUnbindPhone owner;

    UnbindSubmitListener(ActivityUserUnbindPhone activity) {
        owner = activity;
    }

    @Override
    public void onClick(View v) {
        owner.doUnbindPhone();
    }
}
