/*
 * Login screen that prefills the last account and password from AccountStore, can log in straight
 * away, and posts the credentials with HttpPoster. A static instance field lets other classes
 * reach the open screen; onCreate sets it and finish clears it. Saved accounts become AccountInfo
 * items in a drop-down popup anchored to anchorView. The popup's height is sized from the number
 * of accounts and the account input's height.
 */
package com.almevia.platform;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityLogin extends Activity {
	/**
	 * Holds the current screen from onCreate until finish; it is null otherwise.
	 */
	static Activity instance;
	private ImageView anchorView;
	/**
	 * Replaced by each loadSavedAccounts call and read by adjustPopupHeight, so it stays null
	 * until the popup is first built.
	 */
	List accounts;
	EditText accountInput;
	EditText pwdInput;
	AccountListAdapter accountAdapter;
	PopupWindow accountPopup;

	/**
	 * Rebuilds accounts from the AccountStore JSON array. An entry missing its account or password
	 * key throws JSONException, which is logged, and the entry is skipped, so the list can be
	 * shorter than the array.
	 */
	private List loadSavedAccounts() {
		accounts = new ArrayList();
		int len = AccountStore.accounts.length();
		for (int i = 0; i < len; ++i) {
			JSONObject account;
			try {
				account = AccountStore.accounts.getJSONObject(i);
				String accountStr = (String) account.get(AccountStore.accountKey);
				String pwd = (String) account.get(AccountStore.pwdKey);
				accounts.add(new AccountInfo(accountStr, pwd));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return accounts;
	}

	protected void toggleAccountList() {
		// The popup, adapter and list are built on the first call only, and later calls just show
		// or hide the popup. The saved accounts are therefore read from AccountStore only that
		// first time.
		if (null == accountPopup) {
			ListView listView = new ListView(this);

			accountAdapter = new AccountListAdapter(this, loadSavedAccounts());
			accountAdapter.setCallback(new LoginAccountListCallback(this));

			listView.setAdapter(accountAdapter);
			listView.setBackgroundResource(ResourceUtil.getDrawableId(this, "jd_cbox"));
			// Height starts at 0 and is set by adjustPopupHeight, which needs accounts, filled by
			// the loadSavedAccounts call above. Width matches anchorView, which must already be
			// laid out or its width reads as 0.
			accountPopup = new PopupWindow(listView, anchorView.getWidth(), 0);

			adjustPopupHeight();
			accountPopup.showAsDropDown(anchorView);
		} else {
			if (accountPopup.isShowing()) {
				accountPopup.dismiss();
			} else {
				accountPopup.showAsDropDown(anchorView);
			}
		}
	}

	public void finish() {
		instance = null;
		super.finish();
	}

	final void startBindPhone() {
		startActivity(new Intent(this, ActivityBindPhone.class));
	}

	// the popup shows at most five rows, each as tall as the account input
	final void adjustPopupHeight() {
		int len = accounts.size();
		if (len > 5)
			len = 5;
		// Each row takes the input's height plus 10. With a 60-pixel input and 8 accounts, len
		// caps at 5 and the height is 70 × 5 = 350. With no accounts the height is 0.
		accountPopup.setHeight((accountInput.getHeight() + 10) * len);
	}

	final void doLogin() {
		String accountStr = DialogUtil.getEditText(this, "jd_editTextAccount");
		String pwdStr = DialogUtil.getEditText(this, "jd_editTextPwd");
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair(Config.funcKey, "login"));
		params.add(new BasicNameValuePair(Config.appIdKey, JediPlatform
				.getInstance().getAppId()));
		params.add(new BasicNameValuePair(Config.appKeyKey, JediPlatform
				.getInstance().getAppKey()));
		params.add(new BasicNameValuePair(Config.channelKey, JediPlatform
				.getInstance().getChannel()));
		params.add(new BasicNameValuePair(Config.accountKey, accountStr));
		params.add(new BasicNameValuePair(Config.pwdKey, pwdStr));
		// The account and password are also passed to the callback, so the response handler works
		// with exactly the values that were sent.
		HttpPoster.postWithDialog(this, Config.entryUrl, params,
				new LoginResponseCallback(this, accountStr, pwdStr));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate so the static reference exists as soon as creation starts.
		instance = this;
		super.onCreate(savedInstanceState);
		setContentView(ResourceUtil.getLayoutId(this, "jd_activity_login"));

		Button closeBtn = (Button) ResourceUtil.findView(this, "btnClose");
		closeBtn.setOnClickListener(new LoginCloseListener(this));
		Button regiBtn = (Button) ResourceUtil.findView(this, "btnQuickRegister");
		regiBtn.setOnClickListener(new LoginRegisterListener(this));
		Button submitBtn = (Button) ResourceUtil.findView(this, "btnLogin");
		submitBtn.setOnClickListener(new LoginSubmitListener(this));
		TextView findPwdBtn = (TextView) ResourceUtil.findView(this, "textViewForgetPwd");
		findPwdBtn.setOnClickListener(new LoginFindPwdListener(this));
		Button listAccountBtn = (Button) ResourceUtil.findView(this, "btnListAccount");
		listAccountBtn.setOnClickListener(new LoginAccountListListener(this));
		ImageView backBtn = (ImageView) ResourceUtil.findView(this, "jd_btnBack");
		backBtn.setOnClickListener(new LoginBackToPreLoginListener(this));
		CheckBox rememberBtn = (CheckBox) ResourceUtil.findView(this,
				"jd_checkbox_auto_login");
		rememberBtn.setChecked(AccountStore.autoLogin);
		rememberBtn.setOnCheckedChangeListener(new LoginRememberCheckListener(
				this));
		accountInput = (EditText) ResourceUtil.findView(this, "jd_editTextAccount");
		pwdInput = (EditText) ResourceUtil.findView(this, "jd_editTextPwd");
		// The prefill must come before the auto-login below, because doLogin reads both values
		// back out of these fields.
		if (AccountStore.lastLogin != null) {
			accountInput.setText(AccountStore.lastLogin);
		}
		if (AccountStore.lastPassword != null) {
			pwdInput.setText(AccountStore.lastPassword);
		}
		// log in silently with the saved credentials
		if (AccountStore.autoLogin && JediPlatform.firstLogin) {
			// The window stays hidden while the silent login runs. anchorView is only assigned
			// after this point, which is harmless because doLogin doesn't use it.
			setVisible(false);
			doLogin();
		}

		anchorView = (ImageView) ResourceUtil.findView(this, "imageView3");
	}

	public void onResume() {
		super.onResume();
	}

}
