/*
 * Click handler for one saved-account row. The delete flag fixed at construction picks whether a
 * click hands the row's AccountInfo to onDelete or to onSelect.
 */
package com.almevia.platform;

import android.view.View;

class AccountItemClickListener implements View.OnClickListener {
    final LoginAccountListCallback callback;
    final AccountInfo info;
    final boolean delete;

    AccountItemClickListener(LoginAccountListCallback callback, AccountInfo info, boolean delete) {
        this.callback = callback;
        this.info = info;
        this.delete = delete;
    }

    @Override
    public void onClick(View v) {
        if (delete) {
            callback.onDelete(info);
        } else {
            callback.onSelect(info);
        }
    }
}
