/*
 * Runs the sample game end to end under Robolectric. It points every Config URL at one server base
 * and fixes the device's ANDROID_ID, then starts GameActivity. It then walks the screens the SDK
 * opens by taking each started intent and building that activity. On the quick-login path it
 * registers a fresh account, waits for registration to finish, starts a payment and prints each
 * screen's visible text.
 */
package com.almevia.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.almevia.platform.Config;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Runs GameActivity under Robolectric against the stand-in named by -Dstandin and prints each screen. */
@RunWith(RobolectricTestRunner.class)
public class GameExample {
    @Test
    public void run() throws Exception {
        // The base comes from the standin system property or the default given here, and each URL
        // appends a path to it; for example, entryUrl becomes the base followed by entry.php.
        String base = System.getProperty("standin", "http://127.0.0.1:8765") + "/platform/v1/";
        Config.entryUrl = base + "entry.php";
        Config.analyseUrl = base + "analyse/entry.php";
        Config.epayUrl = base + "epay/epay.php";
        Config.weixinUrl = base + "weixin/weixin.php";
        // DialogUtil.getDeviceId reads this secure setting, so under this test it returns
        // example-device.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "example-device");

        // setupActivity runs onCreate, which calls init and then login; login records a start
        // intent that the first show() picks up.
        GameActivity game = Robolectric.setupActivity(GameActivity.class);
        Activity preLogin = show();
        // This step expects no saved accounts, since login opens ActivityPreLogin only when
        // AccountStore.accounts is empty.
        find(preLogin, "btnQuickLogin").performClick();
        // The next screen is the register page. The account typed into it ends in the current time
        // in ms modulo 100000, so a clock value ending in 1234567 gives demo34567.
        Activity regist = show();
        ((EditText) find(regist, "jd_editTextAccount")).setText("demo" + System.currentTimeMillis() % 100000);
        ((EditText) find(regist, "jd_editTextPwd1")).setText("demo123");
        ((EditText) find(regist, "jd_editTextPwd2")).setText("demo123");
        find(regist, "jd_btnRegist").performClick();
        // Each pass sleeps 10 ms and then runs the tasks queued on the main looper, giving
        // background work time to post its result. The loop stops once the register screen is
        // finishing or after 300 passes, about 3 seconds of sleep.
        for (int i = 0; i < 300 && !regist.isFinishing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("registered and logged in: " + regist.isFinishing());
        // buyGems starts ActivityPayHome through pay, and the final show() prints that screen.
        game.buyGems();
        show();
    }

    /**
     * Resolves a view by its resource entry name in the activity's package, so the test can
     * address SDK layouts by name.
     */
    private static View find(Activity page, String name) {
        return page.findViewById(page.getResources().getIdentifier(name, "id", page.getPackageName()));
    }

    /** Starts the screen the SDK opened last and prints its texts. */
    private static Activity show() throws ClassNotFoundException {
        // Draining the looper first runs any queued work that starts activities.
        // getNextStartedActivity then removes the oldest recorded intent, so consecutive calls
        // walk screens in the order they were started.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the activity through create, start and resume, so its views exist before
        // the texts are read.
        Activity page = Robolectric.buildActivity(screen, intent).setup().get();
        StringBuilder texts = new StringBuilder();
        collect(page.getWindow().getDecorView(), texts);
        System.out.println("== " + page.getClass().getSimpleName() + ":" + texts);
        return page;
    }

    private static void collect(View view, StringBuilder texts) {
        // EditTexts are skipped so typed input stays out of the printout, while buttons, being
        // TextViews, are listed; the walk is depth first in child order.
        if (view instanceof TextView && !(view instanceof EditText) && ((TextView) view).getText().length() > 0) {
            texts.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
