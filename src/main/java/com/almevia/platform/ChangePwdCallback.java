/*
 * Handles the reply for ActivityUserChangePwd exactly as NewPwdResponseCallback does.
 */
package com.almevia.platform;

class ChangePwdCallback extends NewPwdResponseCallback {
    ChangePwdCallback(ActivityUserChangePwd activity, String account, String newPwd) {
        super(activity, account, newPwd);
    }
}
