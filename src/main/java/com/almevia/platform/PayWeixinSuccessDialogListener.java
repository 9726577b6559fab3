/*
 * Dialog button listener that dismisses the dialog, closes the pay home screen when
 * ActivityPayHome.instance is set, and then closes its own ActivityPayWeixin screen.
 */
package com.almevia.platform;

import android.content.DialogInterface;

class PayWeixinSuccessDialogListener implements DialogInterface.OnClickListener {
    final ActivityPayWeixin owner;

    PayWeixinSuccessDialogListener(ActivityPayWeixin activity) {
        owner = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (ActivityPayHome.instance != null) {
            ActivityPayHome.instance.finish();
        }
        owner.finish();
    }
}
