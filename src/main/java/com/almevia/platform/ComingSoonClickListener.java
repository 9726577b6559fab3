/*
 * Click handler that makes the floating icon show its not-yet-available toast; it is attached to
 * the forum button in the popup.
 */
package com.almevia.platform;

import android.view.View;

class ComingSoonClickListener implements View.OnClickListener {
    final FloatIcon owner;
    
    ComingSoonClickListener(FloatIcon icon) {
        owner = icon;
    }
    
    @Override
    public void onClick(View v) {
        owner.showComingSoon();
    }
}
