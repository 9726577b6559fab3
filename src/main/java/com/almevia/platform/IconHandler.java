/*
 * Handler created by FloatIcon on the creating thread's Looper; handleMessage only calls the base
 * class, so messages sent to it do nothing.
 */
package com.almevia.platform;

import android.os.Handler;
import android.os.Message;

class IconHandler extends Handler {
    final FloatIcon owner;
    
    IconHandler(FloatIcon icon) {
        super();
        owner = icon;
    }
    
    @Override
    public void handleMessage(Message msg) {         
        super.handleMessage(msg);
    }
}
