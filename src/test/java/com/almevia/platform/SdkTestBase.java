/*
 * Base for the Robolectric tests. Before each test it points the Config URLs at a PlatformServer
 * started once and restarts the SDK with a new game activity. Helpers poll for async results, take
 * the next started activity, and find views by resource name to type, click and read text;
 * register and registerWithPhone go through the real screens.
 */
package com.almevia.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.TextView;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.PlatformServer;

/** Starts the stand-in, points Config at it and starts the SDK as a game would. */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTestBase {
    static PlatformServer server;
    /**
     * Counts the accounts made by register, so each name gets a different number.
     */
    static int accounts;
    JediPlatform sdk = JediPlatform.getInstance();

    @Before
    public void startGame() throws Exception {
        if (server == null) server = PlatformServer.start(0);
        // All four endpoints share the server's /platform/v1/ base.
        String base = server.baseUrl() + "/platform/v1/";
        Config.entryUrl = base + "entry.php";
        Config.analyseUrl = base + "analyse/entry.php";
        Config.epayUrl = base + "epay/epay.php";
        Config.weixinUrl = base + "weixin/weixin.php";
        restart();
    }

    /** A new process: the SDK's statics start over, the saved preferences stay. */
    void restart() {
        // The SDK's statics are reset by hand, because the classes stay loaded between restarts.
        JediPlatform.firstLogin = true;
        sdk.session = null;
        sdk.floatingView = null;
        AccountStore.lastPassword = null;
        Activity game = Robolectric.setupActivity(Activity.class);
        // A fixed ANDROID_ID keeps the device identity the same across restarts.
        Settings.Secure.putString(game.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        sdk.init(game, "1001", "key", "test");
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 500 tries of 10 ms each, about 5 s in all, idling the main looper each time so
        // that runOnUiThread work posted by replies runs.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The condition is checked once more, so a timeout fails the test.
        assertTrue(done.getAsBoolean());
    }

    /** Waits for the toast that a post's reply shows. */
    static void waitToast(String text) throws InterruptedException {
        // Only the latest toast counts, so a later toast can hide the awaited one.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    static <T extends Activity> T next(Class<T> page) {
        // Idling first lets pending startActivity calls land. The intent is then consumed, so each
        // started screen is taken only once.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(page.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(page, intent).setup().get();
    }

    static String nextUrl() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Also consumes the next intent, which must be a view intent for a URL.
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getDataString();
    }

    static void type(Activity page, String field, String text) {
        ((EditText) ResourceUtil.findView(page, field)).setText(text);
    }

    static void click(Activity page, String view) {
        ResourceUtil.findView(page, view).performClick();
    }

    static String text(Activity page, String view) {
        return ((TextView) ResourceUtil.findView(page, view)).getText().toString();
    }

    /** Registers a new account through the SDK's screens, from JediPlatform.login() on. */
    String register(String pwd) throws InterruptedException {
        // With no saved accounts, login opens ActivityPreLogin with btnQuickLogin; otherwise it
        // opens ActivityLogin with btnQuickRegister.
        boolean fresh = AccountStore.accounts.length() == 0;
        sdk.login();
        click(fresh ? next(ActivityPreLogin.class) : next(ActivityLogin.class), fresh ? "btnQuickLogin" : "btnQuickRegister");
        ActivityRegist regist = next(ActivityRegist.class);
        // three digits after the count, so "player1" + "23" and "player12" + "3" can't both be made
        String account = String.format("player%d%03d", ++accounts, System.nanoTime() % 1000);
        // For example, the third account with remainder 7 gets the name "player3007".
        type(regist, "jd_editTextAccount", account);
        type(regist, "jd_editTextPwd1", pwd);
        type(regist, "jd_editTextPwd2", pwd);
        click(regist, "jd_btnRegist");
        // Registration counts as done once the screen finishes.
        waitFor(regist::isFinishing);
        return account;
    }

    /** Registers, then binds a phone on the screen that the next start's silent login opens. */
    String registerWithPhone(String phone) throws InterruptedException {
        String account = register("secret1");
        // The restart makes the saved account log in silently, which is expected to open
        // ActivityBindPhone; there the code the server recorded for the phone is typed.
        restart();
        sdk.login();
        next(ActivityLogin.class);
        waitFor(() -> sdk.session != null);
        ActivityBindPhone bind = next(ActivityBindPhone.class);
        type(bind, "jd_editPhone", phone);
        click(bind, "jd_btnGetCode");
        waitToast("验证码已发送");
        type(bind, "jd_editVerifyCode", server.sentCode(phone));
        click(bind, "jd_btnBind");
        waitFor(bind::isFinishing);
        return account;
    }
}
