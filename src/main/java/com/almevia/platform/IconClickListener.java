/*
 * Tap handler that FloatIcon calls on a short touch; it shows or hides the icon's popup menu.
 */
package com.almevia.platform;

import android.view.View;

class IconClickListener implements View.OnClickListener {
    final FloatIcon owner;

    IconClickListener(FloatIcon icon) {
        owner = icon;
    }
    
    @Override
    public void onClick(View v) {
        owner.togglePopup();
    }
}
