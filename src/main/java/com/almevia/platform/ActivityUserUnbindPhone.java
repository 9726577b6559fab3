/*
 * Phone-unbind screen that works in two requests. sendUnbindSms posts unbindSendSms with the
 * entered phone number. doUnbindPhone posts doUnbindPhone with the entered verification code. Each
 * request is built by DialogUtil.createParams plus one field, and each goes through
 * HttpPoster.postWithDialog with its own callback. onCreate shows the session account and wires
 * the close, get-code and unbind buttons to listener classes.
 */
package com.almevia.platform;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.widget.Button;
import android.widget.TextView;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 解除手机绑定
 * 
 * 
 */
public class ActivityUserUnbindPhone extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		int layoutId = ResourceUtil.getLayoutId(this, "jd_activity_user_unbind_phone");
		setContentView(layoutId);

		String account = JediPlatform.getInstance().session.getAccount();
		setHtmlText("jd_textview_account", account);

		Button btnClose = (Button) ResourceUtil.findView(this, "jd_btnClose");
		btnClose.setOnClickListener(new UnbindCloseListener(this));

		Button btnGetCode = (Button) ResourceUtil.findView(this, "jd_btnGetCode");
		btnGetCode.setOnClickListener(new UnbindSendCodeListener(this));

		Button btnSubmit = (Button) ResourceUtil.findView(this, "jd_btnUnbind");
		btnSubmit.setOnClickListener(new UnbindSubmitListener(this));
	}

	//////////////////////////////////////////////////////////
	// 发送手机验证码
	final void sendUnbindSms() {
		String phoneNo = DialogUtil.getEditText(this, "jd_editPhone");
		// Only a minimum of 11 characters is checked, the same threshold the user center uses;
		// longer or non-digit input is sent as typed.
		if (phoneNo == null || phoneNo.length() < 11) {
			DialogUtil.showToast(this, "请输入正确的手机号码");
			return;
		}

		List<NameValuePair> params = DialogUtil.createParams("unbindSendSms");
		params.add(new BasicNameValuePair(Config.phoneKey, phoneNo));
		HttpPoster.postWithDialog(this, Config.entryUrl, params, new UnbindSmsCallback(this));
	}

	///////////////////////////////////////////////////////////
	// 设置HTML文本
	private void setHtmlText(String viewName, String textValue) {
		// The view's layout text is the format string, so it must hold a placeholder such as %s
		// for the value to appear.
		TextView textView = (TextView) ResourceUtil.findView(this, viewName);
		String oldText = textView.getText().toString();
		String finalText = String.format(oldText, textValue);
		textView.setText(Html.fromHtml(finalText));
	}

	//////////////////////////////////////////////////////////
	// 解除手机绑定
	final void doUnbindPhone() {
		String verifyCode = DialogUtil.getEditText(this, "jd_editVerifyCode");
		// Codes shorter than 6 characters are rejected locally; longer ones are sent unchanged.
		if (verifyCode == null || verifyCode.length() < 6) {
			DialogUtil.showToast(this, "请输入正确的验证码");
			return;
		}

		List<NameValuePair> params = DialogUtil.createParams("doUnbindPhone");
		params.add(new BasicNameValuePair(Config.codeKey, verifyCode));
		HttpPoster.postWithDialog(this, Config.entryUrl, params, new UnbindPhoneCallback(this));
	}
}
