/*
 * Keeps the saved login accounts, each a JSON object holding an account name and its password,
 * together with the last-login, auto-login and device flags, in the calling activity's private
 * preferences. The static fields mirror the stored values. loadAccounts reads them all and must
 * run before removeAccount or saveAccount, because it is what creates the accounts array. Each
 * setter changes its static field and writes the matching preference at once with commit.
 */
package com.almevia.platform;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AccountStore {
    
    /**
     * Preference keys; accountKey and pwdKey are also the field names inside each stored account
     * object.
     */
    final static String accountKey = "account";
    final static String pwdKey = "pwd";
    private final static String accountsInfoKey = "userAccountsInfo";
    final static String autoLoginKey = "autoLogin";
    final static String lastLoginKey = "lastLogin";
    final static String deviceActivateKey = "deviceActivate";
    final static String deviceRegistKey = "deviceRegist";
    final static String lastLoginTsKey = "lastLoginTs";
    
    public static boolean autoLogin = true;
    public static String lastLogin = null;
    public static String lastPassword = null;
    
    static boolean deviceActivated = false;
    static boolean deviceRegistered = false;

    /**
     * In-memory list of account objects, null until loadAccounts assigns it; saveAccounts
     * serialises the whole array as one string.
     */
    static JSONArray accounts;

    /**
     * Builds a new array that leaves out every entry whose name matches, so duplicates all go. An
     * entry that cannot be read is also left out, but the array is written back only when a match
     * was found.
     */
    public static void removeAccount(Activity activity, String account) {
        boolean modified = false;
        int size = accounts.length();
        JSONArray array = new JSONArray();
        for (int i = 0; i < size; i++) {
            try {
                JSONObject a = accounts.getJSONObject(i);
                if (!((String)a.get(accountKey)).equals(account)) {
                    array.put(a);
                } else {
                    modified = true;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        accounts = array;
        if (modified) {
            saveAccounts(activity);
        }
    }
    
    /**
     * Updates the password of the first entry with this name or appends a new entry, and writes
     * the list only when something changed. Example: with lastLogin "a", saving "b" appends it,
     * writes the list and then stores "b" as last login.
     */
    public static void saveAccount(Activity activity, String account, String pwd) {
        boolean modified = false;
        
        // A null lastLogin is filled in memory only; it then equals account, so the check below
        // does not call setLastLogin and the preference is not written in that case.
        if (lastLogin == null) {
            AccountStore.lastLogin = account;
            AccountStore.lastPassword = pwd;
        }
        
        try {
            boolean updated = false;
            int size = accounts.length();
            for (int i = 0; i < size; i++) {
                JSONObject a = accounts.getJSONObject(i);
                if (((String)a.get(accountKey)).equals(account)) {
                    updated = true;
                    
                    String value = (String)a.get(pwdKey);
                    if (!value.equals(pwd)) {
                        modified = true;
                        a.put(pwdKey, pwd);
                    }
                    
                    break;
                }
            }
            
            if (!updated) {
                modified = true;
                JSONObject item = new JSONObject();
                item.put(accountKey, account);
                item.put(pwdKey, pwd);
                accounts.put(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        
        if (modified) {
            saveAccounts(activity);
        }
        
        if (!AccountStore.lastLogin.equals(account)) {
            setLastLogin(activity, account);
        }
        // lastPassword always ends as the password just saved, even when no stored entry changed.
        AccountStore.lastPassword = pwd;
    }

    /**
     * Writes the preference only when the value actually changes.
     */
    public static void setAutoLogin(Activity activity, boolean autoLogin) {
        if (AccountStore.autoLogin != autoLogin) {
            AccountStore.autoLogin = autoLogin;
            Editor editor = activity.getPreferences(Context.MODE_PRIVATE).edit();
            editor.putBoolean(autoLoginKey, autoLogin);
            editor.commit();
        }
    }
    
    /**
     * Missing keys fall back to auto-login on, no last login and both device flags off;
     * lastPassword is not touched here.
     */
    static void loadPreferences(SharedPreferences settings) {
        autoLogin = settings.getBoolean(autoLoginKey, true);
        lastLogin = settings.getString(lastLoginKey, null);
        
        deviceActivated = settings.getBoolean(deviceActivateKey, false);
        deviceRegistered = settings.getBoolean(deviceRegistKey, false);
    }
    
    public static boolean loadAccounts(Activity activity) {
        int count = 0;
        SharedPreferences settings = activity.getPreferences(Context.MODE_PRIVATE);
        loadPreferences(settings);
        
        // A missing or empty stored string yields a fresh empty array rather than a parse error.
        String accountsInfo = settings.getString(accountsInfoKey, "");
        try {
            if (!accountsInfo.equals("")) {
                accounts = new JSONArray(accountsInfo);
            } else {    
                accounts = new JSONArray();
            }
            
            count = accounts.length();
            // With a known last login, its password is looked up; if that name is not in the list,
            // lastPassword keeps its old value. Without one, the first entry becomes last login in
            // memory only.
            if (count > 0) {
                if (AccountStore.lastLogin != null) {
                    for (int i = 0; i < count; i++) {
                        String account = ((JSONObject) accounts.get(i)).getString(accountKey);
                        if (AccountStore.lastLogin.equals(account)) {
                            lastPassword = ((JSONObject) accounts.get(i)).getString(pwdKey);
                            break;
                        }
                    }
                } else {
                    AccountStore.lastLogin = ((JSONObject) accounts.get(0)).getString(accountKey);
                    lastPassword = ((JSONObject) accounts.get(0)).getString(pwdKey);
                }
            }
        } catch (JSONException e) {
            // If the stored string fails to parse, count stays 0, so the method returns false and
            // accounts keeps whatever it held before, possibly null.
            e.printStackTrace();
        }
        
        return count > 0;
    }
    
    private static void saveAccounts(Activity activity) {
        String accountsInfo = accounts.toString();
        Editor editor = activity.getPreferences(Context.MODE_PRIVATE).edit();
        editor.putString(accountsInfoKey, accountsInfo);
        editor.commit();
    }
    
    public static void setLastLogin(Activity activity, String account) {
        AccountStore.lastLogin = account;
        Editor editor = activity.getPreferences(Context.MODE_PRIVATE).edit();
        editor.putString(lastLoginKey, account);
        editor.commit();
    }

    public static void setDeviceActivated(Activity activity, boolean activated) {
        deviceActivated = activated;
        Editor editor = activity.getPreferences(Context.MODE_PRIVATE).edit();
        editor.putBoolean(deviceActivateKey, activated);
        editor.commit();
    }

    public static void setDeviceRegistered(Activity activity, boolean registered) {
        deviceRegistered = registered;
        Editor editor = activity.getPreferences(Context.MODE_PRIVATE).edit();
        editor.putBoolean(deviceRegistKey, registered);
        editor.commit();
    }
}
