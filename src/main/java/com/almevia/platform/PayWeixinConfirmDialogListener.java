package com.almevia.platform;

import android.content.DialogInterface;

class PayWeixinConfirmDialogListener implements DialogInterface.OnClickListener {
    final ActivityPayWeixin owner;

    PayWeixinConfirmDialogListener(ActivityPayWeixin activity) {
        owner = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        owner.closePayPages();
    }
}
