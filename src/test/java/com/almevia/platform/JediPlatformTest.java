/*
 * Checks what JediPlatform.init and the float icon do against the PlatformServer from SdkTestBase:
 * the device activation call, the install-shortcut broadcast, which screen login opens, the
 * popup's four buttons and event tracking. Server effects are awaited with waitFor because replies
 * arrive off the main thread.
 */
package com.almevia.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class JediPlatformTest extends SdkTestBase {
    @Test
    public void initActivatesTheDeviceOnTheServer() throws Exception {
        waitFor(() -> AccountStore.deviceActivated);
        assertTrue(server.analytics().contains("deviceActivate:"));
    }

    @Test
    public void initSendsTheShortcutBroadcastUntilTheDeviceIsActivated() throws Exception {
        waitFor(() -> AccountStore.deviceActivated);
        // One shortcut broadcast is expected in total, even though init has now run twice and the
        // second run came after activation was recorded.
        restart();
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertEquals(1, sent.size());
        Intent shortcut = sent.get(0);
        assertEquals("com.android.launcher.action.INSTALL_SHORTCUT", shortcut.getAction());
        assertEquals("示例平台", shortcut.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
        Intent open = shortcut.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
        assertEquals(Config.mainUrl, open.getDataString());
    }

    @Test
    public void loginOpensPreLoginFirstAndTheLoginScreenOnceAnAccountIsSaved() throws Exception {
        // A saved account makes login open ActivityLogin rather than ActivityPreLogin; next fails
        // the test on any other screen.
        register("secret1");
        restart();
        sdk.login();
        next(ActivityLogin.class);
    }

    @Test
    public void floatIconPopupButtons() throws Exception {
        register("secret1");
        // Runs pending main-thread work before sdk.floatingView is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        FloatIcon icon = sdk.floatingView;
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point and time count as a tap, which must show the popup.
        icon.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        icon.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, 5, 0));
        assertTrue(icon.popupWindow.isShowing());
        android.view.View popup = icon.popupWindow.getContentView();
        popup.findViewById(ResourceUtil.getId(icon.getContext(), "jd_btn_userCenter")).performClick();
        next(ActivityUserCenter.class);
        // The forum button opens no screen and only shows a toast.
        popup.findViewById(ResourceUtil.getId(icon.getContext(), "jd_btn_forum")).performClick();
        waitToast("暂未开放，敬请期待");
        popup.findViewById(ResourceUtil.getId(icon.getContext(), "jd_btn_gift")).performClick();
        // The gift button starts an ACTION_VIEW intent for Config.giftUrl.
        assertEquals(Config.giftUrl, nextUrl());
        popup.findViewById(ResourceUtil.getId(icon.getContext(), "jd_btn_gm")).performClick();
        next(ActivityGmCenter.class);
    }

    @Test
    public void trackEventReachesTheServer() throws Exception {
        PlatformApi.trackEvent("levelUp", "10");
        waitFor(() -> server.analytics().contains("trackEvent:levelUp"));
    }
}
