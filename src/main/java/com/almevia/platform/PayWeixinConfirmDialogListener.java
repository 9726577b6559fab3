/*
 * Dialog button listener that behaves exactly like PayWeixinSuccessDialogListener.
 */
package com.almevia.platform;

class PayWeixinConfirmDialogListener extends PayWeixinSuccessDialogListener {
    PayWeixinConfirmDialogListener(ActivityPayWeixin activity) {
        super(activity);
    }
}
