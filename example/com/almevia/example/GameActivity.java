/*
 * A minimal game screen. On creation it initializes the platform singleton with an app id, key and
 * channel, then opens login; buyGems starts a payment for one order.
 */
package com.almevia.example;

import android.app.Activity;
import android.os.Bundle;

import com.almevia.platform.JediPlatform;

/** The game's part: start the SDK, log in, buy something. */
public class GameActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        JediPlatform.getInstance().init(this, "1001", "demo-key", "demo");
        JediPlatform.getInstance().login();
    }

    void buyGems() {
        JediPlatform.getInstance().pay("order-1", "60钻石", "首充礼包", 600);
    }
}
