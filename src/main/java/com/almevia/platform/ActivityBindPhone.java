/*
 * Binds a phone number in two requests: sendBindSms sends a bindSendSms request for the entered
 * number, and doBindPhone sends the number together with the received code. Both start from
 * DialogUtil.createParams, so they carry the session's uid and token. Both post to Config.entryUrl
 * through HttpPoster.postWithDialog with a callback for the reply. On success, BindPhoneCallback
 * stores the phone in the session and closes this screen.
 */
package com.almevia.platform;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 绑定手机
 */
public class ActivityBindPhone extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceUtil.getLayoutId(this, "jd_activity_bind_phone"));

		Button btnClose = (Button) ResourceUtil.findView(this, "jd_btnClose");
		btnClose.setOnClickListener(new BindCloseListener(this));

		Button btnGetCode = (Button) ResourceUtil.findView(this, "jd_btnGetCode");
		btnGetCode.setOnClickListener(new BindSendCodeListener(this));

		Button btnSubmit = (Button) ResourceUtil.findView(this, "jd_btnBind");
		btnSubmit.setOnClickListener(new BindSubmitListener(this));
	}

	final void sendBindSms() {
		String phoneNo = DialogUtil.getEditText(this, "jd_editPhone");
		// Only the length is checked: 11 or more characters pass, and a 10-character entry is
		// refused with a toast and no request.
		if (phoneNo.length() < 11) {
			DialogUtil.showToast(this, "请输入正确的手机号码");
			return;
		}

		List<NameValuePair> params = DialogUtil.createParams("bindSendSms");
		params.add(new BasicNameValuePair(Config.phoneKey, phoneNo));
		HttpPoster.postWithDialog(this, Config.entryUrl, params, new BindSmsCallback(this));
	}

	final void doBindPhone() {
		String phoneNo = DialogUtil.getEditText(this, "jd_editPhone");
		String verifyCode = DialogUtil.getEditText(this, "jd_editVerifyCode");
		// The code must have at least 6 characters; the phone is read again from its field as
		// currently typed.
		if (verifyCode.length() < 6) {
			DialogUtil.showToast(this, "请输入正确的验证码");
			return;
		}

		List<NameValuePair> params = DialogUtil.createParams("doBindPhone");
		params.add(new BasicNameValuePair(Config.phoneKey, phoneNo));
		params.add(new BasicNameValuePair(Config.codeKey, verifyCode));
		// The phone is passed to the callback so that the session is updated with the number sent
		// in this request.
		HttpPoster.postWithDialog(this, Config.entryUrl, params, new BindPhoneCallback(this, phoneNo));
	}
}
