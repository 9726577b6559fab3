/*
 * Starts ActivityGmCenter from the platform's activity; unlike the other popup buttons, it leaves
 * the popup open.
 */
package com.almevia.platform;

import android.content.Intent;
import android.view.View;

class GmClickListener implements View.OnClickListener {
    final FloatIcon owner;
    
    GmClickListener(FloatIcon icon) {
        owner = icon;
    }
    
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(JediPlatform.activity, ActivityGmCenter.class);
        JediPlatform.activity.startActivity(intent);        
    }
}
