/*
 * Makes the floating icon visible; platform.floatingView must already have been set, as
 * AddFloatIconTask does.
 */
package com.almevia.platform;

import android.view.View;

class ShowFloatIconTask implements Runnable {
    final JediPlatform platform;
    
    ShowFloatIconTask(JediPlatform p) {
        platform = p;
    }

    @Override
    public void run() {
        platform.floatingView.setVisibility(View.VISIBLE);        
    }
}
