/*
 * Applies choices from the saved-account dropdown to ActivityLogin. Selecting fills both fields
 * and closes the popup; deleting removes the account from AccountStore and from the screen's list,
 * then redraws and resizes the popup.
 */
package com.almevia.platform;

class LoginAccountListCallback {
    final ActivityLogin owner;

    LoginAccountListCallback(ActivityLogin activity) {
        owner = activity;
    }

    void onSelect(AccountInfo info) {
        owner.accountInput.setText(info.account);
        owner.pwdInput.setText(info.pwd);
        owner.accountPopup.dismiss();
    }

    void onDelete(AccountInfo info) {
        AccountStore.removeAccount(JediPlatform.activity, info.account);
        // The list is updated before notifyDataSetChanged so the adapter redraws without the
        // deleted row.
        owner.accounts.remove(info);
        owner.accountAdapter.notifyDataSetChanged();
        owner.adjustPopupHeight();
    }
}
