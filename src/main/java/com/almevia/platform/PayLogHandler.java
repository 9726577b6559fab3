/*
 * Handler on which a message with what 0 starts another pay-log page load, but only while
 * ActivityUserPayLog.hasMore is true; every other message is ignored.
 */
package com.almevia.platform;

import android.os.Handler;
import android.os.Message;

class PayLogHandler extends Handler {
    final ActivityUserPayLog owner;

    PayLogHandler(ActivityUserPayLog activity) {
        super();
        owner = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0 && owner.hasMore) {
            owner.loadPayLog();
        }
    }
}
