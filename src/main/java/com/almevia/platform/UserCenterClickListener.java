/*
 * Popup button handler that dismisses the popup, then starts the user center activity from the
 * icon's context.
 */
package com.almevia.platform;

import android.view.View;

class UserCenterClickListener implements View.OnClickListener {
    final FloatIcon owner;
    
    UserCenterClickListener(FloatIcon icon) {
        owner = icon;
    }
    
    @Override
    public void onClick(View v) {
        owner.popupWindow.dismiss();
        owner.openUserCenter();
    }
}
