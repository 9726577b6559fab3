/*
 * Holds the logged-in account, uid and token, which are fixed when the session is built, plus a
 * phone number that can be replaced after login.
 */
package com.almevia.platform;

/**
 * 登录后的会话
 */
class Session {
    private final String account;
    private final String uid;
    private final String token;
    /**
     * This is the only field with a setter; UnbindPhoneCallback changes it once an unbind
     * succeeds.
     */
    private String phone;

    Session(String account, String uid, String token, String phone) {
        this.account = account;
        this.uid = uid;
        this.token = token;
        this.phone = phone;
    }

    String getAccount() {
        return account;
    }

    String getUid() {
        return uid;
    }

    String getToken() {
        return token;
    }

    String getPhone() {
        return phone;
    }

    void setPhone(String phone) {
        this.phone = phone;
    }
}
