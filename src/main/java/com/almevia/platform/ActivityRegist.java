/*
 * Registration screen. onCreate binds the submit, back and agreement controls to listener classes
 * and pre-fills the account field. submitRegist checks the form in a fixed order and stops at the
 * first failure with a toast. Only a form that passes every check is posted as a regist request
 * through HttpPoster.postWithDialog, and RegistSuccessCallback receives the account and password
 * together with this activity.
 */
package com.almevia.platform;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 注册对话框
 * 
 */
public class ActivityRegist extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		int layoutId = ResourceUtil.getLayoutId(this, "jd_activity_regist");
		setContentView(layoutId);
		
		Button btnRegist = (Button)ResourceUtil.findView(this, "jd_btnRegist");
		btnRegist.setOnClickListener(new RegistSubmitListener(this));

		Button btnBack = (Button)ResourceUtil.findView(this, "jd_btnBack");
		btnBack.setOnClickListener(new RegistBackListener(this));
		
		// The box starts checked, so submitRegist rejects the form for this reason only if the
		// user unchecks it.
		m_checkBoxUserAgree = (CheckBox)ResourceUtil.findView(this, "jd_checkBoxUserAgree");
		m_checkBoxUserAgree.setChecked(true);
		
		TextView agreement = (TextView)ResourceUtil.findView(this, "jd_agreement");
		agreement.setOnClickListener(new RegistAgreementListener(this));
		
		EditText editTextAccount = (EditText)ResourceUtil.findView(this, "jd_editTextAccount");
		// The pattern yields ten digits, so the default account is "jd" plus ten digits, twelve
		// characters, which passes the 6-14 length check.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyMMddHHmm");
		String defaultAccount = "jd" + dateFormat.format(new Date());
		editTextAccount.setText(defaultAccount);
	}
	
	final void submitRegist() {
		if( !m_checkBoxUserAgree.isChecked() ) {
			DialogUtil.showToast(this, "请先同意用户协议。");
			return;
		}
		
		String account = DialogUtil.getEditText(this, "jd_editTextAccount");
		String pwd1 = DialogUtil.getEditText(this, "jd_editTextPwd1");
		String pwd2 = DialogUtil.getEditText(this, "jd_editTextPwd2");
		// The empty check runs before the length check, so a blank field gets its own message
		// instead of the length one.
		if( account.isEmpty() || pwd1.isEmpty() || pwd2.isEmpty() ) {
			DialogUtil.showToast(this, "账号密码不能为空");
			return;
		}
		
		int len1 = account.length();
		int len2 = pwd1.length();
		// Account and first password must each be 6 to 14 characters inclusive, e.g. 5 or 15 is
		// rejected. pwd2 needs no length test because it must equal pwd1 next.
		if( len1<6 || len1>14 || len2<6 || len2>14 ) {
			DialogUtil.showToast(this, "账号密码必须为6-14位");
			return;
		}
		
		if( !pwd1.equals(pwd2) ) {
			DialogUtil.showToast(this, "确认密码不一致");
			return;
		}
    	List<NameValuePair> params = new ArrayList<NameValuePair>();
    	params.add(new BasicNameValuePair(Config.funcKey, "regist"));
    	params.add(new BasicNameValuePair(Config.appIdKey, JediPlatform.getInstance().getAppId()));
    	params.add(new BasicNameValuePair(Config.appKeyKey, JediPlatform.getInstance().getAppKey()));
    	params.add(new BasicNameValuePair(Config.channelKey, JediPlatform.getInstance().getChannel()));
    	params.add(new BasicNameValuePair(Config.accountKey, account));
    	params.add(new BasicNameValuePair(Config.pwdKey, pwd1));
    	HttpPoster.postWithDialog(this, Config.entryUrl, params, new RegistSuccessCallback(this, account, pwd1));
	}

	/**
	 * Assigned in onCreate, so submitRegist must not run before onCreate.
	 */
	private CheckBox		m_checkBoxUserAgree;
}
