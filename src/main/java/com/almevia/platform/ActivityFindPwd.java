/*
 * Starts password recovery. sendForgetSms sends the entered account in a forgetSendSms request. On
 * success, FindPwdResponseCallback keeps the account in the static field and opens the
 * new-password screen.
 */
package com.almevia.platform;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * 找回密码：向账号绑定的手机发送验证码
 */
public class ActivityFindPwd extends Activity {
	/**
	 * 验证码发送成功的账号，设置新密码时使用
	 */
	static String account;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceUtil.getLayoutId(this, "jd_activity_find_pwd"));

		Button btnSend = (Button) ResourceUtil.findView(this, "jd_btnSendCode");
		btnSend.setOnClickListener(new FindPwdSubmitListener(this));
	}

	final void sendForgetSms() {
		String accountStr = DialogUtil.getEditText(this, "jd_editTextAccount");
		if (accountStr.isEmpty()) {
			DialogUtil.showToast(this, "请输入账号");
			return;
		}
		// Uses PlatformApi.buildParams rather than DialogUtil.createParams, so no session uid or
		// token is added here.
		List params = PlatformApi.buildParams("forgetSendSms");
		params.add(new BasicNameValuePair(Config.accountKey, accountStr));
		HttpPoster.postWithDialog(this, Config.entryUrl, params, new FindPwdResponseCallback(this, accountStr));
	}
}
