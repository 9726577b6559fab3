/*
 * Change-password screen. onCreate wires the close and submit buttons to listener classes.
 * submitNewPwd checks the three fields in order and then posts a changePwd request built by
 * DialogUtil.createParams. ChangePwdCallback receives the session account and the new password
 * together with this activity.
 */
package com.almevia.platform;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 修改密码
 * 
 */
public class ActivityUserChangePwd extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		int layoutId = ResourceUtil.getLayoutId(this, "jd_activity_user_change_pwd");
		setContentView(layoutId);

		Button btnClose = (Button) ResourceUtil.findView(this, "jd_btnClose");
		btnClose.setOnClickListener(new ChangePwdCloseListener(this));

		Button btnSubmit = (Button) ResourceUtil.findView(this, "jd_btnChangePwd");
		btnSubmit.setOnClickListener(new ChangePwdSubmitListener(this));
	}

	//////////////////////////////////////////////////////////
	// 提交新密码
	final void submitNewPwd() {
		String oldPwd = DialogUtil.getEditText(this, "jd_editTextOldPwd");
		// Null and empty both count as missing; unlike registration, no length range is enforced.
		if (oldPwd == null || oldPwd.length() < 1) {
			DialogUtil.showToast(this, "请输入旧密码");
			return;
		}
		String newPwd1 = DialogUtil.getEditText(this, "jd_editNewPwd1");
		if (newPwd1 == null || newPwd1.length() < 1) {
			DialogUtil.showToast(this, "请输入新密码");
			return;
		}

		String newPwd2 = DialogUtil.getEditText(this, "jd_editNewPwd2");
		// newPwd1 is non-null here, so calling equals on it cannot throw even when newPwd2 is
		// null.
		if (!newPwd1.equals(newPwd2)) {
			DialogUtil.showToast(this, "两次密码不一致,请重新输入");
			return;
		}

		// The account comes from the session at submit time, not from a form field.
		String account = JediPlatform.getInstance().session.getAccount();
		List<NameValuePair> params = DialogUtil.createParams("changePwd");
		params.add(new BasicNameValuePair(Config.pwdKey, oldPwd));
		params.add(new BasicNameValuePair(Config.newPwdKey, newPwd1));
		HttpPoster.postWithDialog(this, Config.entryUrl, params, new ChangePwdCallback(this, account, newPwd1));
	}
}
