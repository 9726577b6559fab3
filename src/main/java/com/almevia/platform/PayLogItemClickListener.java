/*
 * Opens the detail dialog of the tapped pay-log row on ActivityUserPayLog.
 */
package com.almevia.platform;

import android.view.View;
import android.widget.AdapterView;

import org.json.JSONObject;

class PayLogItemClickListener implements AdapterView.OnItemClickListener {
    final ActivityUserPayLog owner;

    PayLogItemClickListener(ActivityUserPayLog activity) {
        owner = activity;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // 尾部的“更多”不是记录
        if (position < owner.payLogs.size()) {
            // Only positions below payLogs.size() get here, so with 10 rows loaded, position 10
            // (the footer) is skipped.
            owner.showPayLogInfo((JSONObject) owner.payLogs.get(position));
        }
    }
}
