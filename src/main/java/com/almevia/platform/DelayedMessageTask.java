/*
 * Waits five seconds on its own thread, then sends a message with what set to 1 to the given
 * handler; if the sleep is interrupted, no message is sent.
 */
package com.almevia.platform;

import android.os.Handler;
import android.os.Message;

class DelayedMessageTask implements Runnable {
    private Handler handler;
    
    public DelayedMessageTask(Handler handler) {
        super();
        this.handler = handler;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(5000);
            
            Message message = new Message();
            message.what = 1;
            handler.sendMessage(message);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
