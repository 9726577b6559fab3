/*
 * Handles the bind screen's code-request reply exactly as UnbindSmsCallback does.
 */
package com.almevia.platform;

class BindSmsCallback extends UnbindSmsCallback {
    BindSmsCallback(ActivityBindPhone activity) {
        super(activity);
    }
}
