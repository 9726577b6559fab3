/*
 * Holds the SDK's process-wide state and the three calls a game makes. getInstance lazily creates
 * one shared object. init must run first, because login, pay and several DialogUtil helpers read
 * the static activity it stores; init also loads saved accounts and reports device activation.
 * login opens ActivityLogin when AccountStore.accounts has entries and ActivityPreLogin otherwise.
 * pay hands the order to ActivityPayHome through intent extras, and the session is filled in later
 * by the login flow.
 */
package com.almevia.platform;

import android.app.Activity;
import android.content.Intent;

/**
 * 平台入口：游戏调用 init、login、pay。
 */
public class JediPlatform {
    private static JediPlatform instance;

    static Activity activity;
    /**
     * Stays true until a successful login, when LoginResponseCallback.startSession sets it to
     * false.
     */
    static boolean firstLogin = true;

    Session session;
    FloatIcon floatingView;

    private String appId;
    private String appKey;
    private String channel;

    public static JediPlatform getInstance() {
        if (instance == null) {
            instance = new JediPlatform();
        }
        return instance;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getChannel() {
        return channel;
    }

    public void init(Activity gameActivity, String appId, String appKey, String channel) {
        activity = gameActivity;
        this.appId = appId;
        this.appKey = appKey;
        this.channel = channel;
        AccountStore.loadAccounts(activity);
        PlatformApi.reportDeviceActivate();
    }

    public void login() {
        // 有保存的账号时登录页会自动登录
        Class page = AccountStore.accounts.length() > 0 ? ActivityLogin.class : ActivityPreLogin.class;
        activity.startActivity(new Intent(activity, page));
    }

    public void pay(String cpOrderId, String productName, String productDesc, int fee) {
        Intent intent = new Intent(activity, ActivityPayHome.class);
        // These extras use the same Config keys that ActivityEpay reads back; the fee is stored as
        // an int.
        intent.putExtra(Config.cpOrderIdKey, cpOrderId);
        intent.putExtra(Config.cpProductNameKey, productName);
        intent.putExtra(Config.cpProductDescKey, productDesc);
        intent.putExtra(Config.cpPayFeeKey, fee);
        activity.startActivity(intent);
    }

    void showFloatIcon() {
        // floatingView is null until an icon has been added, so the first call adds it and later
        // calls show the existing one. Both tasks go through runOnUiThread, so the view work runs
        // on the UI thread whichever thread calls this.
        if (floatingView == null) {
            activity.runOnUiThread(new AddFloatIconTask(this));
        } else {
            activity.runOnUiThread(new ShowFloatIconTask(this));
        }
    }
}
