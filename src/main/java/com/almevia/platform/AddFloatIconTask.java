/*
 * Creates the floating icon and adds it as its own window at the left edge, 600 pixels from the
 * top, using the shared FloatIcon.layoutParams that FloatIcon later changes while dragging. It
 * must run on a thread with a Looper, because the FloatIcon constructor creates a Handler.
 */
package com.almevia.platform;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;

class AddFloatIconTask implements Runnable {
    final JediPlatform platform;
    
    AddFloatIconTask(JediPlatform p) {
        platform = p;
    }
    
    @Override
    public void run() {
        WindowManager wm = (WindowManager) JediPlatform.activity.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        
        LayoutParams params = FloatIcon.layoutParams;
        params.type = LayoutParams.TYPE_PRIORITY_PHONE;
        // Not focusable and not touch modal, so key input stays elsewhere and touches outside the
        // icon reach the windows behind it.
        params.flags = LayoutParams.FLAG_NOT_FOCUSABLE | LayoutParams.FLAG_NOT_TOUCH_MODAL;
        params.width = LayoutParams.WRAP_CONTENT;
        params.height = LayoutParams.WRAP_CONTENT;
        params.format = PixelFormat.TRANSLUCENT;
        params.gravity = Gravity.LEFT | Gravity.TOP; 
        params.x = 0;
        params.y = 600;
        
       platform.floatingView = new FloatIcon(JediPlatform.activity);
       wm.addView(platform.floatingView, params);
    }
}
