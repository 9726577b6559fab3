/*
 * Click listener that dismisses the dialog it was built with and leaves the pay-log screen open.
 */
package com.almevia.platform;

import android.app.Dialog;
import android.view.View;

class PayLogInfoCloseListener implements View.OnClickListener {
    final ActivityUserPayLog owner;
    final Dialog dialog;

    PayLogInfoCloseListener(ActivityUserPayLog activity, Dialog dialog) {
        owner = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
