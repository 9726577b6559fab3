/*
 * Shared helpers for the SDK screens: posting toasts on the main thread, reading an EditText by
 * resource name, building a plain loading dialog, assembling signed-in request parameters, and
 * small device and launcher utilities. Several helpers read static state on JediPlatform, so init
 * must already have stored the game activity, and createParams also needs a session.
 */
package com.almevia.platform;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

class DialogUtil {
    // 网络线程里也会调用，统一在主线程显示
    static void showToast(Context context, String text) {
        // A new Handler on the main looper posts the ToastTask, so callers on other threads still
        // get the toast on the UI thread; it appears after the current main-thread work, not
        // during this call.
        new Handler(Looper.getMainLooper()).post(new ToastTask(context, text));
    }

    static String getEditText(Activity activity, String viewName) {
        // The named view must exist in the activity's current layout and be an EditText, or the
        // cast fails; an empty field gives an empty string.
        EditText editText = (EditText) ResourceUtil.findView(activity, viewName);
        return editText.getText().toString();
    }

    static Dialog createLoadingDialog(Context context, String text) {
        // Builds the dialog but does not show it; callers such as ActivityEpay call show and later
        // dismiss it.
        Dialog dialog = new Dialog(context, ResourceUtil.getStyleId(context, "jd_loading_dialog"));
        LinearLayout layout = new LinearLayout(context);
        layout.addView(new ProgressBar(context));
        TextView textView = new TextView(context);
        textView.setText(text);
        layout.addView(textView);
        dialog.setContentView(layout);
        return dialog;
    }

    // 用户中心的请求带上会话的 uid 和 token
    static List createParams(String func) {
        // Starts from buildParams(func) and appends the uid and then the token from JediPlatform's
        // session. If that session is still null this throws, so callers need the session that
        // LoginResponseCallback.startSession creates on login.
        List params = PlatformApi.buildParams(func);
        Session session = JediPlatform.getInstance().session;
        params.add(new BasicNameValuePair(Config.uidKey, session.getUid()));
        params.add(new BasicNameValuePair(Config.tokenKey, session.getToken()));
        return params;
    }

    static String getDeviceId() {
        // Uses JediPlatform.activity's content resolver, so init must have stored an activity
        // first.
        return Settings.Secure.getString(JediPlatform.activity.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    static String getGameName(Activity activity) {
        return activity.getApplicationInfo().loadLabel(activity.getPackageManager()).toString();
    }

    static void openUrl(Activity activity, String url) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    @SuppressWarnings("deprecation")
    static void createShortcut(Activity activity, String iconDrawableName, String name, String url) {
        // Uses the launcher's legacy install-shortcut broadcast. duplicate=false asks the launcher
        // not to add a second icon with the same name, and tapping the icon opens url with
        // ACTION_VIEW.
        Intent shortcut = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, name);
        shortcut.putExtra("duplicate", false);
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        // The icon is looked up by drawable name and sent as a resource reference into this app's
        // package.
        int iconId = ResourceUtil.getDrawableId(activity, iconDrawableName);
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(activity, iconId));
        activity.sendBroadcast(shortcut);
    }
}
