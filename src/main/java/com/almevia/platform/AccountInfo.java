/*
 * An immutable pair of a saved account name and its password.
 */
package com.almevia.platform;

class AccountInfo {
    final String account;
    final String pwd;

    AccountInfo(String account, String pwd) {
        this.account = account;
        this.pwd = pwd;
    }
}
