/*
 * Click listener that opens Config.agreementUrl through DialogUtil.openUrl from the registration
 * screen.
 */
package com.almevia.platform;

import android.view.View;

class RegistAgreementListener implements View.OnClickListener {
    final ActivityRegist owner;

    RegistAgreementListener(ActivityRegist activity) {
        owner = activity;
    }

    @Override
    public void onClick(View v) {
        DialogUtil.openUrl(owner, Config.agreementUrl);
    }
}
