/*
 * Collects a verification code and a new password entered twice, checks them locally, and posts a
 * reset request for the account stored in ActivityFindPwd.account. NewPwdResponseCallback receives
 * that account and the new password to handle the reply. onCreate attaches NewPwdSubmitListener to
 * the change-password button.
 */
package com.almevia.platform;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ActivityNewPwd extends Activity {

    final void submitNewPwd() {
        String verifyCode = DialogUtil.getEditText(this,
                "jd_editTextVerifyCode");
        String newPwd = DialogUtil.getEditText(this, "jd_editTextPwd1");
        String duplicateNewPwd = DialogUtil.getEditText(this, "jd_editTextPwd2");
        // The checks run in order and stop at the first failure with a single toast, so a
        // 5-character code is rejected before the passwords are looked at. The code and the
        // password each need at least 6 characters.
        if (verifyCode.length() < 6) {
            DialogUtil.showToast(this, "请输入验证码");
            return;
        }
        if (newPwd.length() < 6) {
            DialogUtil.showToast(this, "密码至少需要6位");
            return;
        }
        if (!newPwd.equals(duplicateNewPwd)) {
            DialogUtil.showToast(this, "两次密码不一致，请重新输入!");
            return;
        }
        // A static value shared with the find-password screen, so that screen must have set it
        // before this one submits.
        String account = ActivityFindPwd.account;
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair(Config.funcKey, "doForgetNewPwd"));
        params.add(new BasicNameValuePair(Config.appIdKey, JediPlatform.getInstance().getAppId()));
        params.add(new BasicNameValuePair(Config.appKeyKey, JediPlatform.getInstance().getAppKey()));
        params.add(new BasicNameValuePair(Config.channelKey,JediPlatform.getInstance().getChannel()));
        params.add(new BasicNameValuePair(Config.accountKey, account));
        params.add(new BasicNameValuePair(Config.codeKey, verifyCode));
        params.add(new BasicNameValuePair(Config.pwdKey, newPwd));
        HttpPoster.postWithDialog(this, Config.entryUrl, params,
                new NewPwdResponseCallback(this, account, newPwd));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtil.getLayoutId(this, "jd_activity_new_pwd"));
        Button submitBtn = (Button) ResourceUtil.findView(this, "jd_btnChangePwd");
        submitBtn.setOnClickListener(new NewPwdSubmitListener(this));
    }

}
