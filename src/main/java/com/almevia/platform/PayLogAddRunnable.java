/*
 * Appends one page of pay-log rows to ActivityUserPayLog, updates its paging state and its
 * empty-list view, then asks it to refresh the list.
 */
package com.almevia.platform;

import android.view.View;

import org.json.JSONArray;

class PayLogAddRunnable implements Runnable {
    final ActivityUserPayLog owner;
    final JSONArray array;

    PayLogAddRunnable(ActivityUserPayLog activity, JSONArray array) {
        owner = activity;
        this.array = array;
    }

    @Override
    public void run() {
        int len = array.length();
        for (int i = 0; i < len; i++) {
            owner.payLogs.add(array.optJSONObject(i));
        }
        // 下次从已有的条数开始取
        owner.loadedCount = String.valueOf(owner.payLogs.size());
        owner.totalItems = owner.payLogs.size();
        // A page shorter than pageSize ends paging. For example, 4 rows when pageSize is 10 set
        // hasMore to false and hide the footer. loadedCount above becomes the row total as text,
        // so 10 held plus 4 new gives "14".
        if (len < owner.pageSize) {
            owner.hasMore = false;
            owner.footerView.setVisibility(View.GONE);
        }
        owner.noLogView.setVisibility(owner.payLogs.isEmpty() ? View.VISIBLE : View.GONE);
        owner.refreshList();
    }
}
