/*
 * Runnable that tells the pay-log adapter its data changed, so the list redraws.
 */
package com.almevia.platform;

class PayLogRefreshRunnable implements Runnable {
    final ActivityUserPayLog owner;

    PayLogRefreshRunnable(ActivityUserPayLog activity) {
        owner = activity;
    }

    @Override
    public void run() {
        owner.payLogAdapter.notifyDataSetChanged();
    }
}
