/*
 * Writes a debug log line under the tag "JediPlatform"; String.valueOf turns a null message into
 * "null".
 */
package com.almevia.platform;

import android.util.Log;

class ResultLogger {
    static void log(String msg) {
        Log.d("JediPlatform", String.valueOf(msg));
    }
}
