/*
 * Closes the floating popup, then passes Config.giftUrl to DialogUtil.openUrl with the platform's
 * activity.
 */
package com.almevia.platform;

import android.view.View;

class GiftClickListener implements View.OnClickListener {
    final FloatIcon owner;
    
    GiftClickListener(FloatIcon icon) {
        owner = icon;
    }
    
    @Override
    public void onClick(View v) {
        owner.popupWindow.dismiss();
        DialogUtil.openUrl(JediPlatform.activity, Config.giftUrl);
    }
}
